package com.dtf.face.ui;

import android.app.Activity;

/** A face-ui activity as the face SDK names them. */
public class FaceUiActivity extends Activity {
}
