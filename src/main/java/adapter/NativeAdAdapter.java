package adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.R;

import java.util.ArrayList;

/**
 * Adapter over recycleitem that puts a native ad in the rows listed in positionlist. Only view
 * type 1 (ad rows) gets an inflated layout; other rows get an empty view.
 */
public  class NativeAdAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private ArrayList recycleitem = new ArrayList<>();
    private  ArrayList<Integer> positionlist = new ArrayList<Integer>();
    private String listcategory;

    EngineHandler handler ;

    public NativeAdAdapter(Context context, ArrayList recycleitem,String listcategory) {
        this.context = context;
        this.recycleitem = recycleitem;
        this.listcategory =listcategory;

        // The cast means the Context passed in must be an Activity, or construction throws
        // ClassCastException.
        handler = EngineHandler.getInstance((Activity)context);


        // These are 1-based row numbers: 4, 8 and 12 map to adapter positions 3, 7 and 11. An ad
        // only shows if getItemCount reaches that row.
        positionlist.add(4);
        positionlist.add(8);

        positionlist.add(12);



    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        System.out.println("EngineHandler onCreateViewHolder "+viewType);


        // Only type 1 is inflated. Any other view type gets a holder around an empty view.
        if(viewType==1)
        {
            View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_row_data, parent, false);

            return new ViewHolderText(view);
        }



        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int viewcategory) {



        if (holder.getItemViewType() == 1) {

            System.out.println("EngineHandler NativeAdAdapter.onBindViewHolder ");

            ViewHolderText viewHolder = (ViewHolderText) holder;



            // Each ad row asks the handler for a native ad at 320 by 150 inside the holder's
            // frame, on every bind.
            handler.makeNativeAdExoress(viewHolder.ad_frame, 320, 150, 5);


        }

    }


    @Override
    public int getItemCount() {
        return recycleitem.size();
    }

    // Rows whose 1-based position is listed show a native ad (type 1), all others are type 2.
    @Override
    public int getItemViewType(int position) {

        if(positionlist!=null)
        {

            // positionlist is 1-based, so position + 1 is what gets checked.
            return positionlist.contains(position+1) ? 1 : 2;

        }
        else
        {
            return 2;
        }

    }

    /**
     * Holder for an ad row. It keeps the frame that the native ad is placed into.
     */
    public class ViewHolderText extends RecyclerView.ViewHolder {



        public FrameLayout ad_frame;

        public ViewHolderText(View view) {
            super(view);


            ad_frame=(FrameLayout) itemView.findViewById(R.id.ad_frame);


        }


    }






}
