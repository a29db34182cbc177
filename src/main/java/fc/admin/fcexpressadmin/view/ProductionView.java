/*
 * Offers a panel of test inputs for home-page content. Each button reads its text field and either
 * stores a new banner config or opens a screen with the entered value. The constructor only stores
 * the context, while setData stores the HomePageConfig and then inflates and wires the panel, so
 * no view exists before setData. The image-URL button reads back whichever config is stored when
 * it is tapped.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import models.HomePageConfig;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.BannerImageUrls;
import fc.admin.fcexpressadmin.activity.CarnivalPageActivity;
import fc.admin.fcexpressadmin.activity.OfferZoneActivity;

import eltalia.parenting.app.utils.AppUtils;

public class ProductionView extends LinearLayout implements View.OnClickListener{

    private Button homePageBannerButton;
    private Button carnivalButton;
    private Button showImageUrlButton;
    private Button communityCarnivalButton;
    private Button cpidButton;
    private EditText carnivalEdit;
    private EditText communityCarnivalEdit;
    private EditText homePageBannerEdit;
    private EditText cpidEdit;
    private View view;
    private Context context;
    private HomePageConfig configHomePageModel;

    private void initView(){
        // Inflated with this as root, so the layout is attached here and view refers to this
        // layout itself. Each further setData call adds another copy of the layout and rebinds the
        // fields to views found in it.
        view = LayoutInflater.from(context).inflate(R.layout.home_page_production_options,this);

        //btns
        homePageBannerButton = view.findViewById(R.id.btnHomePageBanner);
        carnivalButton = view.findViewById(R.id.btnCarnival);
        carnivalEdit = view.findViewById(R.id.etCarnival);
        communityCarnivalButton = view.findViewById(R.id.btnCommunityCarnival);
        communityCarnivalEdit = view.findViewById(R.id.etCommunityCarnival);
        homePageBannerEdit = view.findViewById(R.id.etHomePageBanner);
        cpidEdit = view.findViewById(R.id.etCPID);
        cpidButton = view.findViewById(R.id.btnCPID);
        showImageUrlButton = view.findViewById(R.id.btnShowImageUrlForBanner);

        //listeners
        carnivalButton.setOnClickListener(this);
        communityCarnivalButton.setOnClickListener(this);
        homePageBannerButton.setOnClickListener(this);
        showImageUrlButton.setOnClickListener(this);
        cpidButton.setOnClickListener(this);
    }

    public HomePageConfig getConfigHomePageModel() {
        return configHomePageModel;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Fields are read at click time, so an empty field sends an empty string.
        switch(view.getId()){
            case R.id.btnHomePageBanner:
                // Replaces the stored config with a banner built from the typed URL at a fixed 750
                // × 650 size and position 0. Nothing is carried over from the previous config.
                HomePageConfig h = new HomePageConfig();
                h.setImageUrl(homePageBannerEdit.getText().toString());
                h.setWidth(750);
                h.setHeight(650);
                h.setPosition(0);
                setConfigHomePageModel(h);
                break;
            case R.id.btnCarnival:
                intent = new Intent(this.context, CarnivalPageActivity.class);
                intent.putExtra("carnival_url", carnivalEdit.getText().toString());
                this.context.startActivity(intent);
                break;
            case R.id.btnCommunityCarnival:
                String urlStr = communityCarnivalEdit.getText().toString();

                AppUtils.openUrl(context,"",urlStr,false, "");

                break;
            case R.id.btnCPID:
                intent = new Intent(this.context, OfferZoneActivity.class);
                // The typed page id is sent as a string under key_pageid, not parsed as a number.
                intent.putExtra("key_pageid", cpidEdit.getText().toString());
                this.context.startActivity(intent);
            break;
            case R.id.btnShowImageUrlForBanner:
                intent = new Intent(this.context,BannerImageUrls.class);
                // A config must already be stored, through setData or the banner button. With
                // none, getConfigHomePageModel returns null and this line throws.
                intent.putExtra(BannerImageUrls.EXTRA_IMAGE_URLS, getConfigHomePageModel().getImageUrls());
                this.context.startActivity(intent);
                break;
        }
    }

    public void setConfigHomePageModel(HomePageConfig pageModel) {
        this.configHomePageModel = pageModel;
    }

    /**
     * Protected, so only subclasses and classes in this package can construct it. No views are
     * created here.
     */
    protected ProductionView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run before the panel is used, because it is the only caller of initView.
     */
    public void setData(HomePageConfig pageModel) {
        this.configHomePageModel = pageModel;
        initView();
    }
}
