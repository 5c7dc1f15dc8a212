/*
 * Lists the video folders from the database in a two-column grid, or shows the line1 placeholder
 * when there are none. It reuses the photo fragment's layout and view ids but keeps its own static
 * fields. onCreateView sets up the helper, context and views, then loads the grid through
 * getVideoFolderName. onResume reloads it each time the fragment returns. A tap on a folder starts
 * FolderActivity with that folder's id, name and type as extras.
 */
package com.uc.galleryvault.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.uc.galleryvault.Adapter.FolderNameAdapter;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.FolderActivity;
import com.uc.galleryvault.MainScreenActivity;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.R;
import com.uc.galleryvault.Utils.ConstantClass;
import com.uc.galleryvault.Utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class AllVideoFragment extends Fragment {
    static DBHelper dbHelper;
    public static ArrayList<GalleryDetails> folderName;
    public static Context context;
    static RecyclerView imagesFolder;
    public static FolderNameAdapter folderVideoAdapter;
    public static LinearLayout line1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_image, container, false);
        dbHelper = new DBHelper(getActivity());
        context = getActivity();
        imagesFolder = (RecyclerView) view.findViewById(R.id.imagesFolder);
        line1 = (LinearLayout) view.findViewById(R.id.line1);
        // Runs once here and again in onResume when the fragment first shows.
        getVideoFolderName();

        imagesFolder.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), imagesFolder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reset before every launch of FolderActivity from this list.
                MainScreenActivity.flg = false;
                Intent intent = new Intent(getActivity(), FolderActivity.class);
                // The tapped position maps straight into folderName, the list the current adapter
                // was built from.
                intent.putExtra("folderId", folderName.get(position).getFolder_id());
                intent.putExtra("foldername", folderName.get(position).getFolder_name());
                intent.putExtra("foldertype", folderName.get(position).getFolder_type());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }


    /**
     * Queries video folders with ConstantClass.VIDEO. It needs dbHelper, context, imagesFolder and
     * line1 already set by onCreateView.
     */
    public static void getVideoFolderName() {
        folderName = dbHelper.retreiveFolderName(ConstantClass.VIDEO);
        // The helper is closed after every query and reused on the next call.
        dbHelper.close();
        // With results, line1 is hidden and a new adapter is attached. With none, the grid is
        // hidden and line1 shows.
        if (!folderName.isEmpty() && folderName != null && folderName.size() != 0) {
            line1.setVisibility(View.GONE);
            imagesFolder.setVisibility(View.VISIBLE);
            // Held in a public static field, so other classes can reach the adapter that is
            // currently attached.
            folderVideoAdapter = new FolderNameAdapter(context, folderName);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            imagesFolder.setLayoutManager(gridLayoutManager);
            imagesFolder.setNestedScrollingEnabled(false);
            imagesFolder.setItemAnimator(new DefaultItemAnimator());
            imagesFolder.setAdapter(folderVideoAdapter);
            folderVideoAdapter.notifyDataSetChanged();
        } else {
            imagesFolder.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return, so database changes made elsewhere show up.
        getVideoFolderName();
    }
}
