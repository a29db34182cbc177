/*
 * Shows a modal circular progress spinner. onCreate sets the layout, then sizes the background
 * image and the progress bar through LayoutUtils, and applies the size it returns as both the
 * width and the height of the bar.
 */
package app.growthchart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class MaterialProgressDialog extends Dialog {

    Context context;
    private CircularProgressBar progressBar;

    public MaterialProgressDialog( Context context) {
        super(context);
        this.context=context;

    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, a back press dismisses it; the base handling runs only
        // otherwise.
        if (isShowing())
            this.dismiss();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.view_material_progress);
        // Has to follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    private void initViews(){
        progressBar = (CircularProgressBar) findViewById(ViewIds.materialProgress);

        LayoutUtils.setWidthAndHeightByRatio(context,findViewById(ViewIds.imageViewbacground),7.5f,1f);
        int height = LayoutUtils.setWidthAndHeightByRatio(context,progressBar,14,1f);
        new StringBuilder().append("").append(height);
        progressBar.getLayoutParams().height = height;
        progressBar.getLayoutParams().width = height;
    }
}
