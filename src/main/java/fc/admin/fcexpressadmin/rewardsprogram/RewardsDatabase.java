/*
 * Room database that exposes the reward DAO and is built once per process.
 */
package fc.admin.fcexpressadmin.rewardsprogram;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import rewards.RewardDao;

public abstract class RewardsDatabase extends RoomDatabase
{
    public abstract RewardDao rewardDao();
    private static volatile RewardsDatabase INSTANCE;

    public static RewardsDatabase  getInstance(final Context context)
    {

        if (INSTANCE == null)
        {
            synchronized (RewardsDatabase.class)
            {
                if (INSTANCE == null)
                {
                    // Double-checked locking on the class, with a volatile field, yields one
                    // shared instance. The application context avoids holding on to the caller.
                    // The destructive fallback drops existing data when no migration matches a
                    // version change.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), RewardsDatabase.class, "RewardUserProductDB").fallbackToDestructiveMigration().build();
                }
            }
        }
        return INSTANCE;
    }
}
