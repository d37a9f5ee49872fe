// Stand-in for the face-verify SDK's FaceShowPresenter: a failed beauty-preview switch leaves it on the plain preview.
package com.dtf.face.ui.toyger;

public class FaceShowPresenter {
    public boolean beautyPreview = true;

    public static void a(FaceShowPresenter presenter) {
        presenter.beautyPreview = false;
    }
}
