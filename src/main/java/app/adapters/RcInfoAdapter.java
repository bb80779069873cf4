/*
 * Adds no behaviour. The constructor passes everything to InfoDlAdapter, and an
 * RcItemClickListener is accepted wherever an InfoDlClickListener is.
 */
package app.adapters;

import android.content.Context;

/**
 * The registration-services grid: the same icon-and-name tiles as InfoDlAdapter, under the name
 * InformationRCActivity gives it.
 */
public class RcInfoAdapter extends InfoDlAdapter {

    public RcInfoAdapter(Context context, String[] num, String[] names, int[] icons, RcItemClickListener clickListener) {
        super(context, num, names, icons, clickListener);
    }

    public interface RcItemClickListener extends InfoDlClickListener {
    }
}
