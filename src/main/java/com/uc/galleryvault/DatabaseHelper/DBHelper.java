package com.uc.galleryvault.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.uc.galleryvault.Model.GalleryDetails;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static DBHelper mInstance = null;
    public static final String DATABASE_NAME = "HidenGallery";
    public static final int DATABASE_VERSION = 1;

    public static DBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new DBHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Table Names
    public static final String TABLE_PASSWORD = "Gallery_Password";
    public static final String TABLE_FORGOT_PASSWORD_IMAGE = "Forgot_password_table";
    public static final String TABLE_GALLERY_IMAGE = "Gallery_Image";
    public static final String TABLE_GALLERY_VIDEO = "Gallery_Video";
    public static final String TABLE_FOLDER = "Folder_table";
    public static final String TABLE_QUESTION = "table_question";
    public static final String TABLE_FORGOT = "forgotimage";

    //Common column Names
    public static final String KEY_ID = "id";

    //Forgot Password Table - column names
    public static final String KEY_FORGOT_IMAGE = "forgot_image";

    //Password Table - column names
    public static final String KEY_PIN = "pin";
    public static final String KEY_PATTERN = "pattern";
    public static final String KEY_EMAILID = "email_id";
    public static final String KEY_STATUS = "status";

    //Gallery Table - column names
    public static final String KEY_IMAGE_FOLDER = "image_folder";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE_PATH = "image_path";

    //Gallery video Table - column names
    public static final String KEY_VIDEO_FOLDER = "video_folder";
    public static final String KEY_VIDEO_PATH = "videoo_path";
    public static final String KEY_VIDEO_MAIN_PATH = "videoo_main_path";


    //Folder Table - column names
    public static final String KEY_FOLDER_NAME = "folder_name";
    public static final String KEY_FOLDER_TYPE = "folder_type";

    //Security Question table column
    public static final String KEY_QUESTION = "key_question";
    public static final String KEY_ANSWER = "key_answer";

    // Privacy image selected
    public static final String KEY_FORGOT_ID = "id";

    public static final String KEY_VIDEO_ID = "idd";

    public static final String KEY_IMAGE_ID = "id";

    // Folder Table - column names
    public static final String KEY_FOLDER_ID = "id";

    // Security Question
    public static final String KEY_SECURITY_ID = "id";



    //Table Create Statements

    // Table Forgot Image
    public static final String CREATE_TABLE_FORGOT_PASSWORD = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FORGOT + " ( " + KEY_ID + " INTEGER  PRIMARY KEY autoincrement, "
            +  KEY_FORGOT_IMAGE + " BLOB);";

    // Table Gallery Password
    public static final String CREATE_TABLE_PASSWORD = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PASSWORD + " ( " + KEY_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_PIN + " VARCHAR, " + KEY_PATTERN + " VARCHAR, " + KEY_EMAILID + " VARCHAR, "
            + KEY_STATUS + " VARCHAR );";
    // Table Gallery Image
    public static final String CREATE_TABLE_GALLERY_IMAGE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_GALLERY_IMAGE + " ( " + KEY_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_IMAGE_FOLDER + " VARCHAR, " + KEY_IMAGE + " BLOB NOT NULL, "
            + KEY_IMAGE_PATH + " VARCHAR );";

    //Table Folder details
    public static final String CREATE_TABLE_FOLDER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FOLDER + " ( " + KEY_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_FOLDER_NAME + " VARCHAR, " + KEY_FOLDER_TYPE + " VARCHAR );";
    // Table Gallery Video
    public static final String CREATE_TABLE_GALLERY_VIDEO = "CREATE TABLE IF NOT EXISTS "
            + TABLE_GALLERY_VIDEO + " ( " + KEY_VIDEO_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_VIDEO_FOLDER + " VARCHAR, " + KEY_VIDEO_PATH + " VARCHAR, "
            + KEY_VIDEO_MAIN_PATH + " VARCHAR );";

    public static final String CREATE_TABLE_PRIVACY = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FORGOT_PASSWORD_IMAGE + " ( " + KEY_FORGOT_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_FORGOT_IMAGE + " VARCHAR );";

    public static final String CREATE_TABLE_SECURITY_QUESTION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_QUESTION + " ( " + KEY_SECURITY_ID + " INTEGER  PRIMARY KEY autoincrement, "
            + KEY_QUESTION + " TEXT, " + KEY_ANSWER + " TEXT );";

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_FORGOT_PASSWORD);

        try {
            db.execSQL(CREATE_TABLE_PASSWORD);
            Log.e("DatabaseError", "Gallery details");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
        try {
            db.execSQL(CREATE_TABLE_GALLERY_IMAGE);
            Log.e("DatabaseError", "Gallery Image");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
        try {
            db.execSQL(CREATE_TABLE_FOLDER);
            Log.e("DatabaseError", "Folder table");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
        try {
            db.execSQL(CREATE_TABLE_GALLERY_VIDEO);
            Log.e("DatabaseError", "Gallery Video");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
        try {
            db.execSQL(CREATE_TABLE_PRIVACY);
            Log.e("DatabaseError", "com.wallpaper.fourK image");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
        try {
            db.execSQL(CREATE_TABLE_SECURITY_QUESTION);
            Log.e("DatabaseError", "Security question table");
        } catch (Exception e) {
            Log.e("DatabaseError", e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASSWORD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY_IMAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLDER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY_VIDEO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FORGOT_PASSWORD_IMAGE);

        // create new tables
        onCreate(db);
    }


    //------------------------- Insert password(pin)  and update Password(pin)  in db -----------------------------------------
    public void insertPin(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PIN, galleryDetails.getPin());
        values.put(KEY_PATTERN, "");
        long status = db.insert(TABLE_PASSWORD, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Pin Insert successfully");
        } else {
            Log.e("Dataerror", "Pin Insert Pin not successful");
        }
    }

    // retrive password(pin)
    public ArrayList<GalleryDetails> retreivePasswordFromDB() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> gallerypassword = new ArrayList<GalleryDetails>();
        String selectQuery = "select * from " + TABLE_PASSWORD;
        Cursor c_getPass = db.rawQuery(selectQuery, null);// selectQuery,selectedArguments
        if (c_getPass.moveToFirst()) {
            do {
                GalleryDetails gallerydetailstabel = new GalleryDetails();
                gallerydetailstabel.setId(c_getPass.getInt(c_getPass.getColumnIndex(KEY_ID)));
                gallerydetailstabel.setPin(c_getPass.getString(c_getPass.getColumnIndex(KEY_PIN)));
                gallerydetailstabel.setPattern(c_getPass.getString(c_getPass.getColumnIndex(KEY_PATTERN)));
                gallerydetailstabel.setEmailId(c_getPass.getString(c_getPass.getColumnIndex(KEY_EMAILID)));
                gallerydetailstabel.setStatus(c_getPass.getString(c_getPass.getColumnIndex(KEY_STATUS)));
                gallerypassword.add(gallerydetailstabel);


            } while (c_getPass.moveToNext());
            c_getPass.close();
            Log.e("getImage", "get data from db");
        } else {
            c_getPass.close();
            Log.e("getImage", "fail");

        }
        return gallerypassword;
    }

    //update Pin Password
    public void updatePinPassword(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PIN, galleryDetails.getPin());
        long status = db.update(TABLE_PASSWORD, values, KEY_ID + "= ? ", new String[]{Integer.toString(galleryDetails.getId())});
        if (status > -1) {
            Log.e("Dataerror", "Pin update successfully");
        } else {
            Log.e("Dataerror", "Pin  update not successful");
        }
    }

    //update Pattern Password
    public void updatePatternPassword(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PATTERN, galleryDetails.getPattern());
        long status = db.update(TABLE_PASSWORD, values, KEY_ID + "= ? ", new String[]{Integer.toString(galleryDetails.getId())});
        if (status > -1) {
            Log.e("Dataerror", "Pattern update successfully");
        } else {
            Log.e("Dataerror", "Pattern  update not successful");
        }
    }


    //------------------------------------------------------------------ Image ---------------------------------------
    //insert image
    public void insertImage(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE_FOLDER, galleryDetails.getFolder_id());
        values.put(KEY_IMAGE, galleryDetails.getImageByte());
        values.put(KEY_IMAGE_PATH, galleryDetails.getImageOrignalPath());
        long status = db.insert(TABLE_GALLERY_IMAGE, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Image Insert successfully" + values);
        } else {
            Log.e("Dataerror", "Image  Insert not successful");
        }
    }

    //retrive image
    public ArrayList<GalleryDetails> retreiveImageFromDB(String folderId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> gallerydetails = new ArrayList<GalleryDetails>();
        String selectQuery_retrive = "select * from " + TABLE_GALLERY_IMAGE + " where " + KEY_IMAGE_FOLDER + "=? order by id DESC";
        Cursor c = db.rawQuery(selectQuery_retrive, new String[]{folderId});
        if (c.moveToFirst()) {
            do {
                GalleryDetails galldetails = new GalleryDetails();
                galldetails.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                galldetails.setImageByte(c.getBlob(c.getColumnIndex(KEY_IMAGE)));
                galldetails.setImageOrignalPath(c.getString(c.getColumnIndex(KEY_IMAGE_PATH)));

                gallerydetails.add(galldetails);


            } while (c.moveToNext());
            c.close();
            Log.e("getImage", "get data from db");
        } else {
            c.close();
            Log.e("getImage", "fail");

        }
        return gallerydetails;
    }

    // retrive image of last id of image
    public ArrayList<GalleryDetails> retreiveLastImageFromDB(String folderId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> gallerydetails = new ArrayList<GalleryDetails>();
        String selectQuery_retrive = "select * from " + TABLE_GALLERY_IMAGE + " where " + KEY_IMAGE_FOLDER + "=?";
        Cursor c = db.rawQuery(selectQuery_retrive, new String[]{folderId});
        if (c.moveToLast()) {
            GalleryDetails galldetails = new GalleryDetails();
            galldetails.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            galldetails.setImageByte(c.getBlob(c.getColumnIndex(KEY_IMAGE)));
            galldetails.setImageOrignalPath(c.getString(c.getColumnIndex(KEY_IMAGE_PATH)));

            gallerydetails.add(galldetails);
            c.close();
            Log.e("getImage", "get data from db");
        } else {
            c.close();
            Log.e("getImage", "fail");

        }
        return gallerydetails;
    }

    //delete image
    public void deleteImage(int id_item) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_GALLERY_IMAGE, KEY_ID + "= ? ", new String[]{Integer.toString(id_item)});

    }

    //------------------------Folder-----------------------------------------------

    //insert folder
    public void insertFolder(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FOLDER_NAME, galleryDetails.getFolder_name());
        values.put(KEY_FOLDER_TYPE, galleryDetails.getFolder_type());
        long status = db.insert(TABLE_FOLDER, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Folder Insert successfully" + values);
        } else {
            Log.e("Dataerror", "Folder Insert not successful");
        }
    }

    //retrive folder
    public ArrayList<GalleryDetails> retreiveFolderName(String folder_type) {
        ArrayList<GalleryDetails> galleryfolder = new ArrayList<GalleryDetails>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "select * from " + TABLE_FOLDER + " where " + KEY_FOLDER_TYPE + "=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{folder_type});
        if (c.moveToFirst()) {
            do {

                GalleryDetails folderdetails = new GalleryDetails();
                folderdetails.setFolder_id(c.getString(c.getColumnIndex(KEY_ID)));
                folderdetails.setFolder_name(c.getString(c.getColumnIndex(KEY_FOLDER_NAME)));
                folderdetails.setFolder_type(c.getString(c.getColumnIndex(KEY_FOLDER_TYPE)));
                galleryfolder.add(folderdetails);


            } while (c.moveToNext());
            Log.e("GetFolderName", "get data from db");
            c.close();
        } else {
            c.close();
            Log.e("GetFolderName", "fail");

        }
        return galleryfolder;
    }

    //update folder name
    public boolean updateFolderName(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FOLDER_NAME, galleryDetails.getFolder_name());
        long status = db.update(TABLE_FOLDER, values, KEY_ID + "= ? ", new String[]{galleryDetails.getFolder_id()});
        if (status > -1) {
            Log.e("dbupadte", "update folder");

        } else {
            Log.e("dbupadte", "fail");
        }
        return true;
    }

    // Delete folder
    public void deleteFolder(String id_Folder) {
        SQLiteDatabase db = getWritableDatabase();
        long status = db.delete(TABLE_FOLDER, KEY_ID + "= ? ", new String[]{id_Folder});
        if (status > -1) {
            Log.e("dbupadte", "delete folder");

        } else {
            Log.e("dbupadte", "fail");
        }
    }

    // returns true only when no folder with this name and type exists yet
    public boolean checkFolder(String name_folder, String type_folder) {

        Cursor cursor = null;
        boolean result = false;

        String checkQuery = "select " + KEY_FOLDER_NAME + " from " + TABLE_FOLDER + " where " + KEY_FOLDER_NAME + "=? and " + KEY_FOLDER_TYPE + "=?";
        SQLiteDatabase db = getWritableDatabase();
        cursor = db.rawQuery(checkQuery, new String[]{name_folder, type_folder});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = false;
                else
                    result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    //------------------------------------------------------ Video ----------------------------------------------

    //insert video
    public void insertVideo(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VIDEO_FOLDER, galleryDetails.getFolder_id());
        values.put(KEY_VIDEO_PATH, galleryDetails.getPath());
        values.put(KEY_VIDEO_MAIN_PATH, galleryDetails.getImageOrignalPath());
        long status = db.insert(TABLE_GALLERY_VIDEO, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Video Insert successfully" + values);
        } else {
            Log.e("Dataerror", "Video  Insert not successful");
        }
    }

    //retrive video
    public ArrayList<GalleryDetails> retreiveVideoFromDB(String folderId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> galleryvideo = new ArrayList<GalleryDetails>();
        String selectQuery = "select * from " + TABLE_GALLERY_VIDEO + " where " + KEY_VIDEO_FOLDER + "=? order by idd DESC";

        Cursor c = db.rawQuery(selectQuery, new String[]{folderId});

        if (c.moveToFirst()) {
            do {
                GalleryDetails gallerydetailstabel = new GalleryDetails();

                gallerydetailstabel.setId(c.getInt(c.getColumnIndex(KEY_VIDEO_ID)));
                gallerydetailstabel.setPath(c.getString(c.getColumnIndex(KEY_VIDEO_PATH)));
                gallerydetailstabel.setImageOrignalPath(c.getString(c.getColumnIndex(KEY_VIDEO_MAIN_PATH)));
                galleryvideo.add(gallerydetailstabel);


            } while (c.moveToNext());
            c.close();

            Log.e("getVideo", "get data from db");
        } else {
            c.close();

            Log.e("getVideo", "fail");

        }
        return galleryvideo;
    }

    //delete video
    public void deleteVideo(int id_item) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_GALLERY_VIDEO, KEY_VIDEO_ID + "= ? ", new String[]{Integer.toString(id_item)});

    }


    //insert Privacy image table
    public void insertForgotImage(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FORGOT_IMAGE, galleryDetails.getImageOrignalPath());
        long status = db.insert(TABLE_FORGOT_PASSWORD_IMAGE, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Image Insert successfully" + values);
        } else {
            Log.e("Dataerror", "Image  Insert not successful");
        }
    }

    //retrive image table
    public ArrayList<GalleryDetails> retreiveForgotImageFromDB() {
        ArrayList<GalleryDetails> image_list = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_FORGOT_PASSWORD_IMAGE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GalleryDetails galleryDetails = new GalleryDetails();
                galleryDetails.setId(cursor.getInt(cursor.getColumnIndex(KEY_FORGOT_ID)));
                galleryDetails.setImageOrignalPath(cursor.getString(cursor.getColumnIndex(KEY_FORGOT_IMAGE)));

                image_list.add(galleryDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return image_list;
    }


    //delete Privacy image
    public void deleteForgotImage(int id_item) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FORGOT_PASSWORD_IMAGE, KEY_FORGOT_ID + "= ? ", new String[]{Integer.toString(id_item)});

    }

    // retrive video of last id of image
    public ArrayList<GalleryDetails> retreiveLastVideoFromDB(String folderId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> gallerydetails = new ArrayList<GalleryDetails>();
        String selectQuery_retrive = "select * from " + TABLE_GALLERY_VIDEO + " where " + KEY_VIDEO_FOLDER + "=?";
        Cursor c = db.rawQuery(selectQuery_retrive, new String[]{folderId});
        if (c.moveToLast()) {
            GalleryDetails galldetails = new GalleryDetails();

            galldetails.setId(c.getInt(c.getColumnIndex(KEY_VIDEO_ID)));
            galldetails.setPath(c.getString(c.getColumnIndex(KEY_VIDEO_PATH)));

            gallerydetails.add(galldetails);
            c.close();
            Log.e("getImage", "get data from db");
        } else {
            c.close();
            Log.e("getImage", "fail");

        }
        return gallerydetails;
    }


    //insert question
    public void insertSecurityQuestion(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_QUESTION, galleryDetails.getQuestion());
        values.put(KEY_ANSWER, galleryDetails.getAnswer());
        long status = db.insert(TABLE_QUESTION, null, values);
        if (status > -1) {
            Log.e("Dataerror", "Insert successfully");
        } else {
            Log.e("Dataerror", "Insert not successful");
        }
    }


    //update question
    public boolean upadateSecurityQuestion(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_QUESTION, galleryDetails.getQuestion());
        values.put(KEY_ANSWER, galleryDetails.getAnswer());
        long status = db.update(TABLE_QUESTION, values, KEY_SECURITY_ID + "= ? ", new String[]{String.valueOf(galleryDetails.getId())});
        if (status > 0) {
            Log.e("dbupadte", "update question");
            return true;

        } else {
            Log.e("dbupadte", "fail");
        }
        return false;
    }

    //get question and get answer
    public boolean retreiveQuestionFromDB(GalleryDetails galleryDetails) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_QUESTION + " where " + KEY_QUESTION + "=? and " + KEY_ANSWER + "=? order by id DESC", new String[]{galleryDetails.getQuestion(), galleryDetails.getAnswer()});
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                String question = cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
                Log.e("getData", "get data from db" + question);
                cursor.close();
                return true;
            } else {
                Log.e("getData", "fail");
                cursor.close();
                return false;
            }
        }
        Log.e("getData", "fail");
        return false;
    }




    //retrieve all questions and all answers
    public ArrayList<GalleryDetails> retreiveAllQuestionFromDB() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<GalleryDetails> questionanswer = new ArrayList<GalleryDetails>();
        String selectQuery = "select * from " + TABLE_QUESTION;
        Cursor c = db.rawQuery(selectQuery, null);// selectQuery,selectedArguments
        if (c.moveToFirst()) {
            do {
                GalleryDetails gallerydetailstabel = new GalleryDetails();
                gallerydetailstabel.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                gallerydetailstabel.setQuestion(c.getString(c.getColumnIndex(KEY_QUESTION)));
                gallerydetailstabel.setAnswer(c.getString(c.getColumnIndex(KEY_ANSWER)));
                questionanswer.add(gallerydetailstabel);

            } while (c.moveToNext());
            c.close();
            Log.e("getImage", "get data from db");
        } else {
            c.close();
            Log.e("getImage", "fail");

        }
        return questionanswer;
    }

    // Insert forgot image in table
    public boolean insertForgotImageZad(GalleryDetails galleryDetails) {
        boolean isstatus = false;
        SQLiteDatabase db = getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put(KEY_FORGOT_IMAGE, galleryDetails.getImageStr());
            long status = db.insert(TABLE_FORGOT, null, values);
            if (status > -1) {
                Log.i("CallRecorderrr Insert", "CallRecorder inserted successfully" + values);
                isstatus = true;
            } else {
                Log.i("CallRecorder Insert", "CallRecorder insertion not successful");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isstatus;
    }

    // get all rows of the forgot image table in List
    public ArrayList<GalleryDetails> getAllForgotImageZad() {
        ArrayList<GalleryDetails> itemarray = new ArrayList<GalleryDetails>();
        String selectQuery = "SELECT * FROM " + TABLE_FORGOT + " ORDER BY id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String str;
        if (cursor != null) {
            while (cursor.moveToNext()) {

                int itemid = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                str = cursor.getString(cursor.getColumnIndex(KEY_FORGOT_IMAGE));

                GalleryDetails forgotImage = new GalleryDetails();

                forgotImage.setId(itemid);
                forgotImage.setImageStr(str);
                Log.d("DBHelper: ", "itemid: " + str);

                itemarray.add(forgotImage);
            }
            cursor.close();
        }

        return itemarray;
    }


}
