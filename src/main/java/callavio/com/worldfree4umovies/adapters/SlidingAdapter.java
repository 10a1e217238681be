/*
 * Lists string options, one row per entry. A tap is reported to the ActionCallBack with only the
 * row's current adapter position filled in; the other arguments are null or 0. The options list is
 * read on every bind and count, so the receiver must map the position back to this same list.
 */
package callavio.com.worldfree4umovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;

public class SlidingAdapter extends RecyclerView.Adapter<SlidingAdapter.SlidingHoldeer> {
    private ArrayList<String> options;
    private ActionCallBack actionCallBack;
    private Context context;
    private LayoutInflater inflater;

    public SlidingAdapter(Context context, ArrayList<String> option, ActionCallBack actionCallBack) {
        this.options = option;
        this.actionCallBack = actionCallBack;
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public  SlidingHoldeer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sliding_row_layout,parent,false);
        return new SlidingHoldeer(view);
    }

    @Override
    public void onBindViewHolder(final SlidingHoldeer holder, int position) {
        holder.tvOptionName.setText(options.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() is read at click time, so the reported index matches the
                // row's current place in options.
                actionCallBack.onAction(null, holder.getAdapterPosition(), 0, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public  class SlidingHoldeer extends RecyclerView.ViewHolder{
        private  TextView tvOptionName;
        public SlidingHoldeer(View itemView) {
            super(itemView);
            tvOptionName = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
