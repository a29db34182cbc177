/*
 * Builds a quantity picker as a vertical LinearLayout holding a grid of the numbers 1 to 20. The
 * constructor derives an upper bound from the stock and the order limit and a lower bound from the
 * quantity cap, then fills the grid. A tap is passed to the IPDQuantityDialog only when the tapped
 * number lies between those bounds. dismiss detaches the view from whatever parent it was added
 * to.
 */
package fc.admin.fcexpressadmin.animation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import adapters.QuantityAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.ArrayList;

import app.debug.AppLogger;

import helpers.NetworkUtils;

public class QuantityPopup extends LinearLayout {


    private QuantityAdapter adapter;
    /**
     * Static, so every instance shares the value last computed by a constructor: 240 dp converted
     * to pixels.
     */
    private static int popupWidth;
    private GridView gridView;
    private Context context;
    private int quantity;
    private int orderLimit;
    private IPDQuantityDialog dialog;
    private boolean limitByStock;
    private int maxQuantity=20;
    private int quantityCap;
    private int currentStock;
    /**
     * Stays -1 until bindToItem is called.
     */
    private int boundItemPosition = -1;


    /**
     * Constructor
     *
     * @param context The Context
     * @param quantity The currently selected quantity
     */
    public QuantityPopup(Context context, int quantity, boolean limitByStock, int orderLimit, int quantityCap, int currentStock, IPDQuantityDialog dialog){
        super(context);

        this.context = context;
        this.quantity = quantity;
        this.orderLimit = orderLimit;
        this.dialog = dialog;
        this.limitByStock = limitByStock;
        this.currentStock = currentStock;
        popupWidth = (int)NetworkUtils.dpToPx(context,240);
        AppLogger.getInstance().e("QuantityPopup","currentStock==>"+currentStock);
        // The upper bound is the smaller of stock and order limit when limitByStock is set and the
        // limit is non-zero; otherwise it is the stock alone. Example: limit 5 and stock 8 give 5;
        // limit 0 and stock 8 give 8.
        if(this.orderLimit!=0 && this.limitByStock){
            if(currentStock>orderLimit){
                maxQuantity=orderLimit;
            }else{
                maxQuantity=currentStock;
            }
        }else{
            maxQuantity=currentStock;
        }

        // The lower bound is clamped to the stock, and the starting quantity is raised to it if
        // smaller. With cap 2 and quantity 1, the grid opens at 2.
        if(currentStock < quantityCap) {
            this.quantityCap = currentStock;
        }else{
            this.quantityCap = quantityCap;
        }

        if(this.quantityCap>this.quantity){
            this.quantity=this.quantityCap;
        }
        setupGrid();
    }



    private void setupGrid() {

        LayoutInflater.from(this.getContext()).inflate(R.layout.pd_qnt_dialog,this,true);
        gridView = (GridView)findViewById(R.id.gvQntDialog);

        ArrayList<String> qntList= new ArrayList<>();
        String count="";
        int i=0;
        // Adds "1" through "20" as strings, one per cell.
        while(i<20){
            i++;
            count=count+i;
            qntList.add(count);
            count="";

        }
        adapter = new QuantityAdapter(context,qntList,quantity,orderLimit,quantityCap,limitByStock,currentStock);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridView.setClickable(false);
                // Grid positions are zero-based, so position 0 means quantity 1. With bounds 2 and
                // 5, tapping the first cell gives 1, fails the lower check and changes nothing.
                position = position + 1;
                AppLogger.getInstance().e("QuantityPopup","pos==>"+position+" quantityToDisplayEnable==>"+maxQuantity);
                if(position<=maxQuantity && position>=quantityCap){
                    adapter.setSelectedQuantity(position);
                    adapter.notifyDataSetChanged();
                    dialog.onCountChnage(position);
                }

            }
        });

        // Scrolls the grid so the current quantity's cell is visible.
        gridView.setSelection(quantity-1);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
    }


    /**
     * Stores the position of the item this popup belongs to
     * */
    public void bindToItem(int itemPosition) {
        boundItemPosition = itemPosition;
    }

    /**
     * Removes the pop-up from its parent
     */
    public void dismiss() {

        // Does nothing when the popup is not attached to a parent.
        if((ViewGroup)this.getParent() != null)
            ((ViewGroup)this.getParent()).removeView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The OnFeedContextMenuItemClickListener interface
     */
    public interface OnFeedContextMenuItemClickListener {
        public void onCancelClick(int position);
        public void onSharePhotoClick(int position);
        public void onCopyShareUrlClick(int position);
        public void onReportClick(int position);

    }

    /**
     * Set the event listener for when an item is selected
     *
     * @param listener The listener
     */
    public void setOnFeedMenuItemClickListener(OnFeedContextMenuItemClickListener listener) {
        this.listener = listener;
    }


    private OnFeedContextMenuItemClickListener listener;

    public interface IPDQuantityDialog {
        public void onCountChnage(int count);
        public void onCrossClick();
    }
}
