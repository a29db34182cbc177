/*
 * Shows the vaccination tracker add-child layout and nothing else; onCreate only inflates it, with
 * no listeners or data.
 */
package eltalia.parenting.app.vaccination;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.LayoutIds;

public class ActvityVaccinationTrackAddChild extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragment_vaccination_tracker_addchild);



    }
}
