// Stand-in for the in_app_review Flutter plug-in's method handler: keeps the ReviewInfo that isAvailable fetched.
package q3;

import com.google.android.play.core.review.ReviewInfo;

public class InAppReviewHandler {
    public ReviewInfo reviewInfo;
}
