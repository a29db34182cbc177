package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** How the challenge screens look: the host passes it to initialise. */
@Keep
data class UiCustomization(
    val toolbarCustomization: ToolbarCustomization = ToolbarCustomization(),
    val labelCustomization: LabelCustomization = LabelCustomization(),
    val textBoxCustomization: TextBoxCustomization = TextBoxCustomization(),
    val submitButtonCustomization: ButtonCustomization = ButtonCustomization(),
    val resendButtonCustomization: ButtonCustomization = ButtonCustomization("#FFFFFF", "#1E6FD9"),
    val buttonCustomization: ButtonCustomization = ButtonCustomization(),
    val loaderCustomization: LoaderCustomization = LoaderCustomization(),
    val otpSheetCustomization: OtpSheetCustomization = OtpSheetCustomization(),
    val cancelDialogCustomization: CancelDialogCustomization = CancelDialogCustomization(),
    val fontCustomization: FontCustomization = FontCustomization(),
    /** Side padding of the screen's zones, in dp. */
    val screenHorizontalPadding: Int = 16,
    /** Space above the action zone, in dp. */
    val screenVerticalPadding: Int = 16,
    val showExpandableInfoTexts: Boolean = true,
    val showJpBrandingFooter: Boolean = false,
)
