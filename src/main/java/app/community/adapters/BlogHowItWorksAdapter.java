/*
 * Feeds a RecyclerView a fixed list of five informational rows, each holding an icon, a title and
 * a description read from string resources. The list is filled once in the constructor from the
 * given context and never changes afterwards. Each row inflates the same layout, and its icon text
 * is parsed as HTML before being shown in an icon-font view.
 */
package app.community.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.microblogs.BlogHowItWorksModel;

import java.util.ArrayList;

public class BlogHowItWorksAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of BlogHowItWorksModel; onBindViewHolder casts each entry back to that type.
     */
    private ArrayList items;
    private Context context;

    public BlogHowItWorksAdapter(Context context) {
        this.context = context;
        // The context must be set before this call, because populateItems reads every string
        // through it.
        populateItems();
    }

    /**
     * The order of the add calls is the display order, so row 0 is the useful-content entry and
     * row 4 the chance-to-work entry.
     */
    private void populateItems() {
        items = new ArrayList();
        items.add(createItem(context.getString(app.resources2.StringIds.comm_blog_become_useful_content_icon),
                context.getString(app.resources2.StringIds.comm_blog_become_useful_content_title),
                context.getString(app.resources2.StringIds.comm_blog_become_useful_content_description)));
        items.add(createItem(context.getString(app.resources2.StringIds.comm_blog_become_creating_content_icon),
                context.getString(app.resources2.StringIds.comm_blog_become_creating_content_title),
                context.getString(app.resources2.StringIds.comm_blog_become_creating_content_description)));
        items.add(createItem(context.getString(app.resources2.StringIds.comm_blog_become_build_engagement_icon),
                context.getString(app.resources2.StringIds.comm_blog_become_build_engagement_title),
                context.getString(app.resources2.StringIds.comm_blog_become_build_engagement_description)));
        items.add(createItem(context.getString(app.resources2.StringIds.comm_blog_become_get_rewarded_icon),
                context.getString(app.resources2.StringIds.comm_blog_become_get_rewarded_title),
                context.getString(app.resources2.StringIds.comm_blog_become_get_rewarded_description)));

        items.add(createItem(context.getString(app.resources2.StringIds.comm_blog_become_chance_to_work_icon),
                context.getString(app.resources2.StringIds.comm_blog_become_chance_to_work_title),
                context.getString(app.resources2.StringIds.comm_blog_become_chance_to_work_description)));
    }


    /**
     * The first argument is icon text, not an image reference; it is stored as the model's image
     * and later parsed as HTML into the icon-font view.
     */
    private BlogHowItWorksModel createItem(String img, String title, String desc) {
        BlogHowItWorksModel model = new BlogHowItWorksModel();
        model.setImage(img);
        model.setTitle(title);
        model.setDescription(desc);
        return model;
    }

    @Override
    public int getItemCount() {
        // Always 5 after construction, since nothing else adds or removes items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlogViewHolder userViewHolder = (BlogViewHolder) holder;

        userViewHolder.headerText.setText(((BlogHowItWorksModel) items.get(position)).getTitle());
        userViewHolder.infoText.setText(((BlogHowItWorksModel) items.get(position)).getDescription());
        // The icon string goes through Html.fromHtml, so HTML entities in the resource become
        // glyphs in the icon font.
        userViewHolder.icon.setText(Html.fromHtml(((BlogHowItWorksModel) items.get(position)).getImage()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the parent but not attached (false), as RecyclerView attaches the view
        // itself.
        View itemView = inflater.inflate(LayoutIds.blog_how_it_work_layout, viewGroup, false);
        return new BlogViewHolder(itemView);
    }

    class BlogViewHolder extends RecyclerView.ViewHolder {

        public IconFontFace icon;
        public RobotoTextView headerText, infoText;

        public BlogViewHolder(View itemView) {
            super(itemView);
            icon = (IconFontFace) itemView.findViewById(ViewIds.tvEditIcon);
            headerText = (RobotoTextView) itemView.findViewById(ViewIds.txtHeader);
            infoText = (RobotoTextView) itemView.findViewById(ViewIds.txtInfo);
            // Lifts the line limit on the description so long texts show in full.
            infoText.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
