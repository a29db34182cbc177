/*
 * Shows a product's size and material details read from the launch intent: seven dimension rows,
 * each with a centimetre text and an inch text, plus material, details, care, feature, instruction
 * and description texts. onCreate finishes at once when the product extra is absent. Otherwise
 * bindViews looks up every view, fills both unit texts through updateCmDimensions and
 * updateInchDimensions, and hides rows whose value is zero. The two unit buttons only swap their
 * backgrounds and rewrite the chosen unit's texts from colorModel. When a share payload is also
 * passed, a share callback is registered that opens the Share screen with it.
 */
package fc.admin.fcexpressadmin.activity;

import app.model4.ProductColorModel;

import model.ShareModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import app.product.ShareCallback;

import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.R;

import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.Share;

import java.text.DecimalFormat;

public class ProductSizeMaterialActivity extends BaseProductDetailsActivity implements View.OnClickListener {
    /**
     * Centimetre texts for the seven dimension rows plus the material line; updateCmDimensions
     * writes all of them.
     */
    private RobotoTextView lengthCm, widthCm, heightCm, depthCm, thicknessCm, diameterCm, volumeCm, materialText;
    /**
     * Inch texts for the same seven rows, followed by the HTML-derived, header and description
     * texts that bindViews fills once.
     */
    private RobotoTextView lengthInch, widthInch, heightInch, depthInch, thicknessInch, diameterInch, volumeInch, detailsHtml, careHtml, featuresHtml, instructionHtml, headerLabel, countryText;
    /**
     * Unit toggle buttons; onClick swaps their two backgrounds to mark which unit was chosen last.
     */
    private Button cmToggleButton, inchToggleButton;
    /**
     * Product read from the launch intent; onCreate finishes before any use when it is null, which
     * is why updateInchDimensions reads it without a check.
     */
    private ProductColorModel colorModel;
    /**
     * Share payload from the P_MODEL extra; it may be null, and then no share callback is
     * registered.
     */
    private ShareModel productModel;

    /**
     * Overrides the base hook with an empty body, so a refresh request does nothing on this
     * screen.
     */
    @Override
    public void onRefreshClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_pdp_attributes);
        Intent intent = getIntent();
        // A missing extra yields null, which is handled just below.
        colorModel = (ProductColorModel) intent.getSerializableExtra("productColorModel");

        // Finishing and returning here keeps bindViews and setSubtitle from dereferencing a null
        // model.
        if (colorModel == null) {
            finish();
            return;
        }

        // bindViews must run after setContentView, because it looks up its views in that layout.
        bindViews(colorModel);
        stopAppToolbarEffect();
        setSubtitle(colorModel.getProductName());


        try {
            // The cast and the listener setup sit in a try, so a bad share extra only prints a
            // stack trace instead of failing onCreate.
            productModel = (ShareModel) intent.getSerializableExtra("P_MODEL");
            if (productModel != null) {
                setActionListener(new ShareCallback() {
                    @Override
                    public void onShareClick() {

                        try {
                            if (productModel != null) {
                                // Opens the Share screen with the payload under
                                // Share.EXTRA_SHARE_MODEL; any failure to launch is only printed.
                                Intent share_intent = new Intent(ProductSizeMaterialActivity.this, Share.class);
                                share_intent.putExtra(Share.EXTRA_SHARE_MODEL, productModel);
                                startActivity(share_intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the menu item, then invalidateOptionsMenu makes Android rebuild the options menu
        // so the change appears.
        setMenuItemVisible(true);
        invalidateOptionsMenu();

    }

    /**
     * Looks up every view, fills both unit texts, then hides each dimension row and its divider
     * whose value is exactly zero, and the material row when the weight string is empty. For
     * example, a shoulder of 0 hides rowLength and divider0, while a chest of 42 keeps rowWidth
     * showing the formatted 42 followed by " cm".
     */
    private void bindViews(ProductColorModel productColorModel) {
        lengthCm = (RobotoTextView) findViewById(R.id.txtLengthCms);
        lengthInch = (RobotoTextView) findViewById(R.id.txtLengthInchs);
        widthCm = (RobotoTextView) findViewById(R.id.txtWidthCms);
        widthInch = (RobotoTextView) findViewById(R.id.txtWidthInchs);
        heightCm = (RobotoTextView) findViewById(R.id.txtHeightCms);
        heightInch = (RobotoTextView) findViewById(R.id.txtHeightInchs);
        materialText = (RobotoTextView) findViewById(R.id.txtMaterial);
        detailsHtml = (RobotoTextView) findViewById(R.id.txtDetails);
        careHtml = (RobotoTextView) findViewById(R.id.txtCareInstructions);
        instructionHtml = (RobotoTextView) findViewById(R.id.txtInstruction);
        featuresHtml = (RobotoTextView) findViewById(R.id.txtFeature);
        headerLabel = (RobotoTextView) findViewById(R.id.header);
        countryText = (RobotoTextView) findViewById(R.id.txtCountrys);

        depthCm = (RobotoTextView) findViewById(R.id.txtDepthCms);
        thicknessCm = (RobotoTextView) findViewById(R.id.txtThicknessCms);
        diameterCm = (RobotoTextView) findViewById(R.id.txtDiameterCms);

        depthInch = (RobotoTextView) findViewById(R.id.txtDepthInchs);
        thicknessInch = (RobotoTextView) findViewById(R.id.txtThicknessInchs);
        diameterInch = (RobotoTextView) findViewById(R.id.txtDiameterInchs);

        volumeCm = (RobotoTextView) findViewById(R.id.txtVolumeCms);
        volumeInch = (RobotoTextView) findViewById(R.id.txtVolumeInchs);

        cmToggleButton = (Button) findViewById(R.id.btnCms);
        inchToggleButton = (Button) findViewById(R.id.btnInchs);
        // Both buttons share this activity's onClick, which tells them apart by view id.
        cmToggleButton.setOnClickListener(this);
        inchToggleButton.setOnClickListener(this);

        // Both units are filled up front, so the inch texts are already set before the inch button
        // is ever pressed.
        updateCmDimensions();
        updateInchDimensions();

        // Row names differ from the model getters: shoulder drives the length row, chest the width
        // row, waist the depth row, lengthFromTop the thickness row, lengthFromBottom the diameter
        // row and sleeve the volume row; keep this pairing in step with both update methods.
        if (productColorModel.getShoulder() == 0) {
            findViewById(R.id.rowLength).setVisibility(View.GONE);
            findViewById(R.id.divider0).setVisibility(View.GONE);
        }
        if (productColorModel.getChest() == 0) {
            findViewById(R.id.rowWidth).setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
        }
        if (productColorModel.getLengthTopToBottom() == 0) {
            findViewById(R.id.rowHeight).setVisibility(View.GONE);
            findViewById(R.id.divider2).setVisibility(View.GONE);
        }
        if (productColorModel.getWaist() == 0) {
            findViewById(R.id.rowDepth).setVisibility(View.GONE);
            findViewById(R.id.divider4).setVisibility(View.GONE);
        }
        if (productColorModel.getLengthFromTop() == 0) {
            findViewById(R.id.rowThickness).setVisibility(View.GONE);
            findViewById(R.id.divider3).setVisibility(View.GONE);
        }
        if (productColorModel.getLengthFromBottom() == 0) {
            findViewById(R.id.rowDiameter).setVisibility(View.GONE);
            findViewById(R.id.divider5).setVisibility(View.GONE);
        }
        if (productColorModel.getSleeve() == 0) {
            findViewById(R.id.rowVolume).setVisibility(View.GONE);
            findViewById(R.id.divider6).setVisibility(View.GONE);
        }
        if (productColorModel.getWeight().contentEquals("")) {
            findViewById(R.id.rowMaterial).setVisibility(View.GONE);
            findViewById(R.id.divider7).setVisibility(View.GONE);
        }

        // Concatenating with "" turns the Spanned result of Html.fromHtml into a plain String, so
        // tags are stripped and no styling spans reach the text view.
        detailsHtml.setText("" + Html.fromHtml(productColorModel.getMaterialName()));
        careHtml.setText("" + Html.fromHtml(productColorModel.getIroningInstruction()));
        featuresHtml.setText("" + Html.fromHtml(productColorModel.getWashType()));

        // Same plain-text conversion, done here with an explicit toString.
        String s = Html.fromHtml(productColorModel.getInstruction()).toString();

        instructionHtml.setText("" + s);

        // The description is set as given, without any HTML parsing.
        countryText.setText(productColorModel.getProductDesc());

        headerLabel.setText(getResources().getString(R.string.pdDetails));

    }

    /**
     * Writes each dimension as its formatted value followed by " cm", then appends the cotton
     * string resource to the weight when the weight is not empty. Two separate try blocks swallow
     * any exception silently, so a failure while writing the dimensions still lets the material
     * line be set.
     */
    private void updateCmDimensions() {
        try {
            if (colorModel != null) {
                lengthCm.setText(AppUtils.formatAmount(colorModel.getShoulder(), false) + " cm");
                widthCm.setText(AppUtils.formatAmount(colorModel.getChest(), false) + " cm");
                heightCm.setText(AppUtils.formatAmount(colorModel.getLengthTopToBottom(), false) + " cm");
                depthCm.setText(AppUtils.formatAmount(colorModel.getWaist(), false) + " cm");
                thicknessCm.setText(AppUtils.formatAmount(colorModel.getLengthFromTop(), false) + " cm");
                diameterCm.setText(AppUtils.formatAmount(colorModel.getLengthFromBottom(), false) + " cm");
                volumeCm.setText(AppUtils.formatAmount(colorModel.getSleeve(), false) + " cm");
            }
        } catch (Exception e) {
        }
        try {
            String weight = colorModel.getWeight();
            if (!weight.contentEquals("")) {
                // The material text is only written here; choosing inches leaves it as it was last
                // set.
                materialText.setText(weight + getString(R.string.txt_cotton));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts each value with the factor 0.393701f. For example, 50 cm becomes about 19.685 before
     * formatAmount. The "  |  " prefix separates it from the cm text on the same row.
     */
    private void updateInchDimensions() {
        DecimalFormat df = new DecimalFormat("#0.0");

        lengthInch.setText("  |  " + AppUtils.formatAmount(colorModel.getShoulder() * 0.393701f, false) + " inch");
        widthInch.setText("  |  " + AppUtils.formatAmount(colorModel.getChest() * 0.393701f, false) + " inch");
        heightInch.setText("  |  " + AppUtils.formatAmount(colorModel.getLengthTopToBottom() * 0.393701f, false) + " inch");
        depthInch.setText("  |  " + AppUtils.formatAmount(colorModel.getWaist() * 0.393701f, false) + " inch");
        thicknessInch.setText("  |  " + AppUtils.formatAmount(colorModel.getLengthFromTop() * 0.393701f, false) + " inch");
        diameterInch.setText("  |  " + AppUtils.formatAmount(colorModel.getLengthFromBottom() * 0.393701f, false) + " inch");
        volumeInch.setText("  |  " + AppUtils.formatAmount(colorModel.getSleeve() * 0.393701f, false) + " inch");
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons matches no case and does nothing.
        switch (v.getId()) {
            case R.id.btnInchs:
                // The pressed button gets border_pdp_btn_inch_cms and the other gets
                // selector_pdp_container_left, marking the current unit.
                cmToggleButton.setBackgroundResource(R.drawable.selector_pdp_container_left);
                inchToggleButton.setBackgroundResource(R.drawable.border_pdp_btn_inch_cms);
                updateInchDimensions();
                break;

            case R.id.btnCms:
                inchToggleButton.setBackgroundResource(R.drawable.selector_pdp_container_left);
                cmToggleButton.setBackgroundResource(R.drawable.border_pdp_btn_inch_cms);
                updateCmDimensions();
                break;
        }
    }
}
