package com.syrorio.networkhelper.database;

import android.content.Context;

import app.engage.db.EngageDao;

import v3.q_2;
import v3.r_2;

abstract public class FCDatabase extends r_2 {
    //singleton
    private static FCDatabase instance = null;

    /**
     * Built once per process from the application context, so holding it does not keep an Activity
     * alive.
     */
    public synchronized static FCDatabase getInstance(Context context) {
        if(instance==null) {
            instance = q_2.a(context.getApplicationContext(), FCDatabase.class, "fc_db")
                    .c().e()
                    .d();
        }
        return instance;
    }

    // now we need to provide Dao classes references db class
    public abstract EngageDao getEngageDao();

}
