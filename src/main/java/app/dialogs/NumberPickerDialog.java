/*
 * Shows a dialog with a NumberPicker limited to the range given to the constructor. On Done it
 * reports the picker's current value to the ValueListener, and on Cancel it calls onCancelled;
 * both then close the dialog. onCreate inflates the layout, restyles the picker through reflection
 * on its private fields, and makes the picker's text field read-only, so the value changes only by
 * scrolling. setValue and the button handlers use the picker created in onCreate, so they work
 * only once the dialog has been shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class NumberPickerDialog extends Dialog
{

    NumberPicker picker;
    TextView doneButton,cancelButton;
    Context context;
    ValueListener listener;

    /**
     * value starts at -1 and is written only by setValue; the Done button reads picker.getValue()
     * instead, so this field does not affect the reported result.
     */
    int minValue, maxValue, value=-1;
    private final String tag = "NumberPickerDialog";


    /**
     * Scans NumberPicker's declared fields for the private "mSelectionDivider" and replaces its
     * drawable with a solid ColorDrawable. If no field has that name, nothing changes. Reflection
     * errors are printed and ignored, and break stops the scan after the first match.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * picker is assigned only in onCreate, so calling this before the dialog is created would
     * dereference a null picker.
     */
    public void setValue(int value){
        this.value=value;
        picker.setValue(value);
    }

    public NumberPickerDialog(Context context, int minValue, int maxValue, ValueListener listener){
        super(context);
        this.context=context;
        this.listener=listener;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** Called when the dialog is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.number_picker_dialog);

        picker = (NumberPicker) findViewById(ViewIds.dialog_number_picker);
        cancelButton = (TextView) findViewById(ViewIds.tvCancel);
        doneButton = (TextView) findViewById(ViewIds.tvDone);
        // The divider is restyled before the range is set, using a colour resolved from the
        // dialog's context.
        setDividerColor(picker, ContextCompat.getColor(context,  ColorResources.gray400));
        picker.setMaxValue(maxValue);
        picker.setMinValue(minValue);
        // Without wrapping, scrolling stops at maxValue instead of cycling back to minValue.
        picker.setWrapSelectorWheel(false);

        // Looks for the EditText the picker uses to show its value. When found, the private
        // "mSelectorWheelPaint" is recoloured and set to text size 45, so the rows above and below
        // the selection are drawn to match. The EditText gets size 14 and loses focus, selection,
        // cursor and input type, so the user cannot type a value. If the field is missing or
        // inaccessible, the exception is swallowed and the picker keeps its default look.
        int count = picker.getChildCount();
        for(int i = 0; i < count; i++){
            View child = picker.getChildAt(i);
            if(child instanceof EditText){
                try{
                    Field selectorWheelPaintField = picker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint)selectorWheelPaintField.get(picker)).setColor(context.getResources().getColor(ColorResources.gray800));
                    ((Paint)selectorWheelPaintField.get(picker)).setTextSize(45);
                    ((EditText)child).setTextSize(14);
                    ((EditText)child).setSelection(0);
                    ((EditText)child).setFocusable(false);
                    ((EditText)child).setTextIsSelectable(false);
                    ((EditText)child).setCursorVisible(false);
                    ((EditText)child).setInputType(InputType.TYPE_NULL);
                    // Forces a redraw so the changed paint is used at once.
                    picker.invalidate();
                }
                catch(NoSuchFieldException e){
                }
                catch(IllegalArgumentException e){
                }
                catch(IllegalAccessException e){
                }
            }
        }
        // The picker reports no changes while scrolling; the chosen value is read only when Done
        // is tapped.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {

            }
        });

        // listener is called without a null check, so the constructor must receive a non-null
        // ValueListener.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onValueSelected(picker.getValue());
                NumberPickerDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onCancelled();
                NumberPickerDialog.this.dismiss();
            }
        });

    }

    /**
     * In the shown code, only the Done and Cancel buttons call these methods; other ways of
     * closing the dialog call neither.
     */
    public interface ValueListener{
        void onValueSelected(int value);
        void onCancelled();
    }

}
