/*
 * An AppCompatActivity that only runs the base onCreate and sets no content view.
 */
package eltalia.commonlibrary.app.birthdayunit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CustomDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
