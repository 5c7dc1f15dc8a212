/*
 * Lists folders in a RecyclerView with each folder's name and a cover from the database. Photo
 * folders use the bytes of the first entry from the DBHelper last-image query, and other folders
 * load the first entry's path from the last-video query through Glide. A long press copies the
 * folder's name, id and type into adapter fields and opens a menu dialog. Its delete and rename
 * actions read those fields, change the database and then tell AllImageFragment or
 * AllVideoFragment, chosen by the folder type, to reload its folder list.
 */
package com.uc.galleryvault.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Fragment.AllImageFragment;
import com.uc.galleryvault.Fragment.AllVideoFragment;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.R;
import com.uc.galleryvault.Utils.ConstantClass;
import com.uc.galleryvault.Utils.Utils;

import java.util.ArrayList;

public class FolderNameAdapter extends RecyclerView.Adapter<FolderNameAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img,playbutton;
        View v;
        TextView folderName;

        public MyViewHolder(View v) {
            super(v);
            this.v = v;
            img = (ImageView) v.findViewById(R.id.folderImage);
            playbutton = (ImageView) v.findViewById(R.id.playbutton);
            folderName=(TextView) v.findViewById(R.id.folderName);

        }
    }

    private Context mContext;
    /**
     * Static, so every constructor call replaces it and all instances share the helper from the
     * adapter built last.
     */
    static DBHelper dbHelper;
    /**
     * Set by the long-press listener and read by the dialogs, so each action applies to the folder
     * pressed most recently.
     */
    String fname = "";
    String folderID = "";
    String folderType = "";
    public FolderNameAdapter(Context mContext, ArrayList<GalleryDetails> imageList) {
        this.mContext = mContext;
        // Held by reference; changes the caller makes show up after a notify call.
        imageDetails = imageList;
        dbHelper=new DBHelper(mContext);

        headerImage=new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cst_foldername, parent, false);

        return new MyViewHolder(itemView);
    }
    ArrayList<GalleryDetails> imageDetails = new ArrayList<>();

    /**
     * Scratch result of the cover query, overwritten on every bind and only meaningful during it.
     */
    ArrayList<GalleryDetails> headerImage=null;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Compared ignoring case, and any non-photo type takes the video branch; the folder type
        // must not be null.
        if(imageDetails.get(position).getFolder_type().equalsIgnoreCase(ConstantClass.PHOTO)){
            holder.playbutton.setVisibility(View.GONE);

            // The database is queried on every bind, so each time a cell scrolls into view.
            headerImage = dbHelper.retreiveLastImageFromDB(imageDetails.get(position).getFolder_id());
            // An empty folder shows the plain folder image.
            if (headerImage.size() != 0) {
                // Only the first returned entry is used as the cover.
                Bitmap bmp = Utils.getImage(headerImage.get(0).getImageByte());
                holder.img.setImageBitmap(bmp);
            } else {
                holder.img.setImageResource(R.drawable.ic_folder);
            }

        }else{
            holder.playbutton.setVisibility(View.VISIBLE);
            // Video folders take their cover from the path of the first entry returned by the
            // video query.
            headerImage = dbHelper.retreiveLastVideoFromDB(imageDetails.get(position).getFolder_id());
            if (headerImage.size() != 0) {
                Glide.with(mContext).load(headerImage.get(0).getPath()).into(holder.img);
            } else {
                holder.img.setImageResource(R.drawable.ic_folder);
            }
        }

        holder.folderName.setText(imageDetails.get(position).getFolder_name());
        // A new listener replaces the previous one on every bind, because the holder may now show
        // a different folder.
        holder.v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                fname = imageDetails.get(position).getFolder_name();
                folderID = imageDetails.get(position).getFolder_id();
                folderType = imageDetails.get(position).getFolder_type();
                // The three fields must be set before showDialog, which shows fname and hands off
                // to actions that read all three.
                showDialog();
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return imageDetails.size();
    }


    public void showDialog() {
        // show() runs before findViewById because the dialog's content views do not exist until it
        // is shown.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(mContext).setView(R.layout.cst_dialog).create();
        dialog.show();

        final TextView folderNameTxtView = (TextView) dialog.findViewById(R.id.folderName);
        final TextView deleteBtn = (TextView) dialog.findViewById(R.id.delete);
        final TextView renameBtn = (TextView) dialog.findViewById(R.id.rename);

        folderNameTxtView.setText(fname);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirmation dialog opens first, then this menu closes.
                deleteDialog();
                dialog.dismiss();
            }
        });

        renameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                renameFolder();

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Opens a non-cancelable dialog whose text box holds the current name, so only its buttons
     * close it.
     */
    public void renameFolder() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("Rename Folder")
                .setView(R.layout.cst_createalbum).setCancelable(false).create();
        dialog.show();
        Button cancel = (Button) dialog.findViewById(R.id.cancelAlbum);
        Button save = (Button) dialog.findViewById(R.id.okAlbum);
        final EditText gettxt = (EditText) dialog.findViewById(R.id.createAlbum);

        gettxt.setText(fname);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gettext = gettxt.getText().toString();


                // Only an empty string is refused here; a name made only of spaces passes.
                if (!gettext.equals("")) {
                    // A false result is treated as a name already used for this folder type.
                    if(dbHelper.checkFolder(gettext,folderType)) {

                        // Only the id and the new name are set, and updateFolderName receives just
                        // these.
                        GalleryDetails gd = new GalleryDetails();
                        gd.setFolder_id(folderID);
                        gd.setFolder_name(gettext);

                        dbHelper.updateFolderName(gd);

                        // Refreshes whichever fragment shows folders of this type, through a
                        // static call on its class.
                        if(folderType.equalsIgnoreCase(ConstantClass.PHOTO)){
                            AllImageFragment.getImageFolderName();
                        }else{
                            AllVideoFragment.getVideoFolderName();
                        }

                        // The dialog stays open on either error, so the user can edit the name and
                        // try again.
                        dialog.dismiss();
                    }else{
                        Toast.makeText(mContext, "Folder name already present.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Please enter folder name.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        dialog.show();
    }


    /**
     * Asks for confirmation in a dialog that only its two buttons can close.
     */
    public void deleteDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("Attention")
                .setView(R.layout.cst_delete_folder).setCancelable(false).create();
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancelAttension);
        TextView yes = (TextView) dialog.findViewById(R.id.oKAttension);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes by the id saved on the last long press, then reloads the list for the
                // matching folder type.
                dbHelper.deleteFolder(folderID);
                if(folderType.equalsIgnoreCase(ConstantClass.PHOTO)){
                    AllImageFragment.getImageFolderName();
                }else{
                    AllVideoFragment.getVideoFolderName();
                }


                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
