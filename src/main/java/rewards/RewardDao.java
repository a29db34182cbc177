package rewards;

/**
 * Access to the save_rewards table of RewardsDatabase (rows of refUserId, productIds, timeStamps).
 * No screen runs a query on it yet, so it declares none.
 */
public interface RewardDao {
}
