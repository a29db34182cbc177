/*
 * Builds a challenge screen, styles every header, label and padding zone from one UiCustomization
 * object, and then hands updates off to the view model. Styling, observer and listener setup all
 * happen in onCreate: the binding is inflated first, styled, wired to the view model's LiveData
 * streams and click listeners, and only then set as the content view. The companion helpers reach
 * the views through the shared binding and write the switch result into viewModel.lastInput.
 * Pause, resume and destroy events are logged through the view model's tracker before the platform
 * callbacks run.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import `in`.dortarix.trident.core.ImageData
import `in`.dortarix.trident.core.JsonBuilder
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.databinding.ChallengeLayoutBinding
import kotlinx.coroutines.launch

class ChallengeActivity : AppCompatActivity() {

    /**
     * ViewModelLazy creates the view model on first access and caches it after that. The store,
     * factory and creation extras come from the three helper objects passed in.
     */
    val viewModel: ChallengeViewModel by ViewModelLazy(ChallengeViewModel::class, ActivityViewModelStoreProvider(this), ViewModelFactory(this), ActivityCreationExtrasProvider2(this))
    /**
     * Kotlin lazy computes this once, on its first read, and reuses that object for every later
     * read. The first read is when onCreate sets the status bar colour.
     */
    val uiCustomization: UiCustomization by lazy(ChallengeFlowProvider(this@ChallengeActivity))

    /**
     * Set at the start of onCreate. The observers, listeners and companion helpers all read it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ChallengeLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before any styling because every call below writes to its child views. The root
        // is only attached later by setContentView.
        binding = ChallengeLayoutBinding.inflate(layoutInflater)

        // The platform only applies statusBarColor when the window draws the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A null status bar colour falls back to the toolbar background. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and this applies to every colour
        // string used on this screen.
        window.statusBarColor = Color.parseColor(
            uiCustomization.toolbarCustomization.statusBarColor
                ?: uiCustomization.toolbarCustomization.backgroundColor
        )

        binding.headerZone.setBackgroundColor(
            Color.parseColor(uiCustomization.toolbarCustomization.backgroundColor)
        )

        binding.titleText.apply {
            ViewStyler.applyFontStyle(this, uiCustomization.toolbarCustomization.textFontStyle)
            textSize = uiCustomization.toolbarCustomization.textFontSize.toFloat()
            setTextColor(Color.parseColor(uiCustomization.toolbarCustomization.textColor))
            text = uiCustomization.toolbarCustomization.headerText
        }

        // Exactly one of the cancel icon and the cancel text is made visible.
        if (uiCustomization.toolbarCustomization.useCloseIcon) {
            ViewStyler.setVisibleIf(binding.cancelIcon, true)
            ViewStyler.setVisibleIf(binding.cancelText, false)
            // SRC_IN keeps the icon's shape (its alpha) and replaces its pixels with the
            // configured colour.
            binding.cancelIcon.setColorFilter(
                Color.parseColor(uiCustomization.toolbarCustomization.iconBackgroundColor),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            ViewStyler.setVisibleIf(binding.cancelIcon, false)
            ViewStyler.setVisibleIf(binding.cancelText, true)
            binding.cancelText.apply {
                ViewStyler.applyFontStyle(this, uiCustomization.toolbarCustomization.textFontStyle)
                textSize = uiCustomization.toolbarCustomization.textFontSize.toFloat()
                setTextColor(Color.parseColor(uiCustomization.toolbarCustomization.textColor))
                text = uiCustomization.toolbarCustomization.buttonText
            }
        }

        ViewStyler.setHorizontalPadding(binding.brandingZone, uiCustomization.screenHorizontalPadding)

        ViewStyler.setHorizontalPadding(
            binding.challengeInfoZone,
            uiCustomization.screenHorizontalPadding
        )
        ViewStyler.applyTextStyle(binding.challengeHeaderText,uiCustomization.labelCustomization.challengeHeader)
        ViewStyler.applyTextStyle(binding.challengeInfoText,uiCustomization.labelCustomization.challengeContent)
        ViewStyler.applyTextStyle(binding.challengeAddInfo,uiCustomization.labelCustomization.challengeContent)

        ViewStyler.setHorizontalPadding(
            binding.challengeLabelZone,
            uiCustomization.screenHorizontalPadding
        )

        ViewStyler.applyTextStyle(binding.challengeInfoLabel,uiCustomization.labelCustomization.challengeLabel)

        ViewStyler.setHorizontalPadding(
            binding.challengeActionZone,
            uiCustomization.screenHorizontalPadding
        )


        // Converts the vertical padding from dp to pixels. For example, 10 × density 2.625 =
        // 26.25, which toInt truncates to 26 px.
        val verticalPadding = uiCustomization.screenVerticalPadding
        val scale = binding.challengeActionZone.context.resources.displayMetrics.density
        val paddingPx = (verticalPadding * scale).toInt()
        // Only the top padding changes. The left and right values are read back after
        // setHorizontalPadding has run on this zone, so moving this block above that call would
        // have it read and write back the zone's horizontal padding from before that call.
        binding.challengeActionZone.setPadding(
            binding.challengeActionZone.paddingLeft,
            paddingPx,
            binding.challengeActionZone.paddingRight,
            binding.challengeActionZone.paddingBottom
        )

        ViewStyler.setHorizontalPadding(binding.whitelistInfoZone, uiCustomization.screenHorizontalPadding)
        ViewStyler.applyTextStyle(binding.whitelistInfoText,uiCustomization.labelCustomization.challengeContent)
        ViewStyler.applyTextStyle(binding.whyInfoLabel,uiCustomization.labelCustomization.challengeContent)
        ViewStyler.applyTextStyle(binding.whyInfoText,uiCustomization.labelCustomization.challengeContent)
        ViewStyler.applyTextStyle(binding.expandInfoLabel,uiCustomization.labelCustomization.challengeContent)
        ViewStyler.applyTextStyle(binding.expandInfoText,uiCustomization.labelCustomization.challengeContent)
        // The footer zone is shown only when showJpBrandingFooter is true.
        ViewStyler.setVisibleIf(binding.dortarixZone, uiCustomization.showJpBrandingFooter)

        // The processing text takes only the font style from the content label, not its full label
        // styling.
        ViewStyler.applyTextStyle(binding.processingText,uiCustomization.labelCustomization.challengeContent.fontStyle)

        // The activity is the LifecycleOwner, so LiveData delivers values only while the activity
        // is at least started and drops these observers when it is destroyed.
        viewModel.message.observe(this, UpdateUiLambda(this))
        viewModel.retry.observe(this, WebNativeVisibilityLambda(this))
        viewModel.resend.observe(this, ChallengeTextVisibilityLambda(this))

        binding.cancel.setOnClickListener { showCancelSheet(this, it) }
        viewModel.submitEnabled.observe(this, SubmitEnabledLambda(this))
        binding.whyInfoWrapper.setOnClickListener { toggleWhyInfo(this, it) }
        binding.expandInfoWrapper.setOnClickListener { toggleExpandInfo(this, it) }
        viewModel.visible.observe(this, VisibleStateLambda(this))
        viewModel.isLoading.observe(this, ChallengeObserverQuinary(this))
        viewModel.closeChallenge.observe(this, ChallengeObserverQuaternary(this))
        // Every toggle also records the choice in the view model; see onSwitchCheckedChanged.
        binding.enabledSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchCheckedChanged(this, buttonView, isChecked) }

        // The view hierarchy is attached only after all styling, observers and listeners are in
        // place.
        setContentView(binding.root)

        // Back presses go to this callback through the dispatcher rather than straight to the
        // default handling.
        onBackPressedDispatcher.addCallback(ChallengeBackPressedCallback(this))
    }




    /**
     * The URLs are passed in the order high, medium, extraHigh. Each entry is null when imageData
     * is null. The one-element BooleanArray acts as a mutable flag shared with the loader.
     */
    fun loadIssuerImage(issuerImage: ImageView, imageData: ImageData?) {
        val urls = listOf(imageData?.high, imageData?.medium, imageData?.extraHigh)
        val loaded = BooleanArray(1)

        // Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            `in`.dortarix.trident.ui.loadIssuerImage(urls, this@ChallengeActivity, issuerImage, loaded)
        }
    }





    /**
     * The tracker entry is written before super.onPause. onResume and onDestroy follow the same
     * order.
     */
    override fun onPause() {
        viewModel.tracker.log("user", "info", "on_pause", JsonBuilder.create("event", "onPause"))
        super.onPause()
    }

    override fun onResume() {
        viewModel.tracker.log("user", "info", "on_resume", JsonBuilder.create("event", "onResume"))
        super.onResume()
    }


    override fun onDestroy() {
        val data = JsonBuilder.create("event", "onDestroy")
        viewModel.tracker.log("user", "info", "on_destroy", data)
        super.onDestroy()
    }



    companion object {
        const val initialFlag: Int = 0
        /**
         * Each tap creates and shows a new bottom sheet under the same fragment tag.
         */
        private fun showCancelSheet(activity: ChallengeActivity, view: View) {
            val cancelSheet = CancelBottomSheetFragment()
            cancelSheet.show(activity.supportFragmentManager, "CancelBottomSheetDialog")
        }
        /**
         * The current visibility of the text picks the branch. Rotating the icon by −180° when
         * hiding and +180° when showing keeps its angle in step with the text's state, as long as
         * each toggle runs in full.
         */
        private fun toggleWhyInfo(activity: ChallengeActivity, altLayout: View) {
            val visibility = activity.binding.whyInfoText.visibility
            try {
                if (visibility == View.VISIBLE) {
                    activity.binding.whyInfoIcon.animate().rotationBy(-180f)
                        .setDuration(ANIM_DURATION)
                        .setInterpolator(LinearInterpolator()).start()
                    activity.binding.whyInfoText.visibility = View.GONE
                } else {
                    activity.binding.whyInfoIcon.animate().rotationBy(180f)
                        .setDuration(ANIM_DURATION)
                        .setInterpolator(LinearInterpolator()).start()
                    activity.binding.whyInfoText.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // failures while toggling are ignored
            }
        }
        /**
         * The duration of each arrow rotation, in milliseconds.
         */
        private const val ANIM_DURATION = 250L

        /**
         * Works the same way as toggleWhyInfo, but for the expand section's icon and text.
         */
        private fun toggleExpandInfo(activity: ChallengeActivity, txtLayout: View) {
            val visibility = activity.binding.expandInfoText.visibility
            try {
                if (visibility == View.VISIBLE) {
                    activity.binding.expandInfoIcon.animate().rotationBy(-180f)
                        .setDuration(ANIM_DURATION)
                        .setInterpolator(LinearInterpolator()).start()
                    activity.binding.expandInfoText.visibility = View.GONE
                } else {
                    activity.binding.expandInfoIcon.animate().rotationBy(180f)
                        .setDuration(ANIM_DURATION)
                        .setInterpolator(LinearInterpolator()).start()
                    activity.binding.expandInfoText.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // failures while toggling are ignored
            }
        }
        /**
         * Stores "Y" when checked and "N" when not. The switch thumb takes the submit button's
         * background colour when on and a fixed colour when off.
         */
        private fun onSwitchCheckedChanged(activity: ChallengeActivity, buttonView: CompoundButton, isChecked: Boolean) {
            activity.viewModel.lastInput = if (isChecked) "Y" else "N"
            if (isChecked) {
                activity.binding.enabledSwitch.thumbTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(
                            activity.uiCustomization.submitButtonCustomization.backgroundColor
                        )
                    )
            } else {
                activity.binding.enabledSwitch.thumbTintList =
                    ColorStateList.valueOf(Color.parseColor("#EBEBEB"))
            }
        }
    }


}
