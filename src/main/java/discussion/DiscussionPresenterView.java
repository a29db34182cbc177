package discussion;

import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;

/**
 * The quiz result screen as DiscussionPresenter drives it: the fetched coupon, or its failure,
 * which the screen takes like a dismissed coupon dialog.
 */
public interface DiscussionPresenterView {

    void onCouponResult(GetCouponByIDResultListModel getCouponByIDResultListModel);

    void onDialogDismissed();
}
