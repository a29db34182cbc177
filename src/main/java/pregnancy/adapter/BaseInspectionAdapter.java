package pregnancy.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * Base class for the pregnancy inspection adapters.
 * </p>
 */
public abstract class BaseInspectionAdapter extends RecyclerView.Adapter {
}
