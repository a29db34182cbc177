package rewards;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * RewardDao on the database RewardsDatabase_Impl opens; the DAO needs no type converters.
 */
public final class RewardDao_Impl implements RewardDao {
    private final RoomDatabase database;

    public RewardDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
