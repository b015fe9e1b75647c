/*
 * Builds and maintains the app's SQLite database in one of two ways: it creates dictionary,
 * lookup-history and website tables and fills them from text assets, or it unpacks a zipped
 * database from the assets into the app's data directory. The framework calls onCreate or
 * onUpgrade, and both pass to updateMyDatabase. That method picks schema steps by the stored
 * version, then runs a shared tail that rebuilds four tables. WordModel and WebsiteModel parse the
 * asset text into records, and each record becomes one ContentValues insert. createdatabase,
 * checkdatabase and opendatabase find the file through the shared DB_PATH and DB_NAME, and close
 * releases the handle that opendatabase keeps in myDataBase.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dranovo.englishvietnamesedictionary.model.WebsiteModel;
import com.dranovo.englishvietnamesedictionary.model.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATATXT_NAME = "datatxt.zip";

    /**
     * Per-instance log tag that the Log.d calls in updateMyDatabase use.
     */
    private final String TAG = MyDatabaseHelper.class.getSimpleName();
    private Context context;
    /**
     * Directory prefix ending in a slash, so DB_PATH + DB_NAME is a full file path. After the
     * constructor it holds the application data directory followed by "/".
     */
    private String DB_PATH = "";

    private static final String DB_NAME = "EngVietDB";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A stored value below 7
     * triggers onUpgrade, and the branches in updateMyDatabase are keyed to it.
     */
    private static final int DB_VERSION = 7;
    /**
     * Stays null until opendatabase assigns it. It is separate from the connection the helper
     * manages through getReadableDatabase.
     */
    public SQLiteDatabase myDataBase;

    /**
     * Only records the context and path. SQLiteOpenHelper opens lazily, so nothing is opened here,
     * and the existence check just prints a message.
     */
    public MyDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        DB_PATH = this.context.getApplicationInfo().dataDir + "/databases/";
        DB_PATH = this.context.getApplicationInfo().dataDir + "/";
        // A missing file only prints a message here; building the database is left to
        // createdatabase or the helper's first open.
        if (!checkdatabase()) {
            System.out.println("Database doesn't exist");
        }
    }

    /**
     * Passes oldVersion 0 so updateMyDatabase takes the full-build branch.
     */
    public void onCreate(SQLiteDatabase db) {
        // another helper may have built the tables while this one waited for the database
        if (db.getVersion() == DB_VERSION) return;
        // Runs inside the framework's version-setting transaction, so a failure here rolls back
        // every table and row created so far.
        updateMyDatabase(db, 0, DB_VERSION);
    }

    /**
     * Every upgrade path goes through the same routine, which branches on oldVersion only.
     * newVersion is logged nowhere and is not used to choose steps.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        updateMyDatabase(db, oldVersion, newVersion);
    }

    /**
     * Example: upgrading from 3 creates tb_idioms (loaded from its asset) and tb_word_history_3,
     * then runs the shared tail. Upgrading from 4, 5 or 6 matches no branch and runs only the
     * tail, which drops and reloads the three tb_en_en_oxford/thesaurus tables and tb_website.
     */
    private void updateMyDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "updateMyDatabase: oldVersion - " + oldVersion);

        // A stored version equal to or above DB_VERSION changes nothing. This pairs with the early
        // return in onCreate.
        if (oldVersion < DB_VERSION) {

            // Fresh build: every table is created with IF NOT EXISTS and the word tables are
            // loaded from assets, while the three history tables start empty.
            if (oldVersion == 0) {
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_vi (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Naver English-Korean Dictionary.txt");
                loadDataFromTxtFile(db, "tb_en_vi", "Naver English-Korean Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_vi_en (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Naver Korean-English Dictionary.txt");
                loadDataFromTxtFile(db, "tb_vi_en", "Naver Korean-English Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_en_cambridge (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Cambridge Advanced Learner's Dictionary.txt");
                loadDataFromTxtFile(db, "tb_en_en_cambridge", "Cambridge Advanced Learner's Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_syno_anto_concise (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: EngSynonym_2.txt");
                loadDataFromTxtFile(db, "tb_en_syno_anto_concise", "EngSynonym_2.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_idioms (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: English Idioms Dictionary.txt");
                loadDataFromTxtFile(db, "tb_idioms", "English Idioms Dictionary.txt");

                // The history tables hold only an integer id per lookup and declare no foreign
                // key, so nothing in the schema ties a row to a particular word table.
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");


                db.execSQL("CREATE TABLE IF NOT EXISTS tb_website (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "IMAGE TEXT, NAME TEXT, URL TEXT, COUNTRY TEXT, LANGUAGE TEXT, FAVOURITE TEXT, TYPE TEXT, SHORT_DESCRIPTION TEXT, LONG_DESCRIPTION TEXT);");
                loadWebsiteFromTxtFile(db, "tb_website", "news_website.txt");
            } else if (oldVersion == 1) {
                // Only these three tables are dropped, so their rows are replaced by a fresh load.
                // The tables below are kept if they already exist, and loading them inserts on top
                // of any rows they hold.
                db.execSQL("DROP TABLE IF EXISTS 'tb_en_vi'");
                db.execSQL("DROP TABLE IF EXISTS 'tb_en_en_cambridge'");
                db.execSQL("DROP TABLE IF EXISTS 'tb_en_syno_anto_concise'");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_vi (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Naver English-Korean Dictionary.txt");
                loadDataFromTxtFile(db, "tb_en_vi", "Naver English-Korean Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_vi_en (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Naver Korean-English Dictionary.txt");
                loadDataFromTxtFile(db, "tb_vi_en", "Naver Korean-English Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_en_cambridge (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: Cambridge Advanced Learner's Dictionary.txt");
                loadDataFromTxtFile(db, "tb_en_en_cambridge", "Cambridge Advanced Learner's Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_syno_anto_concise (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: EngSynonym_2.txt");
                loadDataFromTxtFile(db, "tb_en_syno_anto_concise", "EngSynonym_2.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_idioms (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: English Idioms Dictionary.txt");
                loadDataFromTxtFile(db, "tb_idioms", "English Idioms Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");


                db.execSQL("CREATE TABLE IF NOT EXISTS tb_website (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "IMAGE TEXT, NAME TEXT, URL TEXT, COUNTRY TEXT, LANGUAGE TEXT, FAVOURITE TEXT, TYPE TEXT, SHORT_DESCRIPTION TEXT, LONG_DESCRIPTION TEXT);");
                loadWebsiteFromTxtFile(db, "tb_website", "news_website.txt");
            } else if (oldVersion == 2) {
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_website (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "IMAGE TEXT, NAME TEXT, URL TEXT, COUNTRY TEXT, LANGUAGE TEXT, FAVOURITE TEXT, TYPE TEXT, SHORT_DESCRIPTION TEXT, LONG_DESCRIPTION TEXT);");
                loadWebsiteFromTxtFile(db, "tb_website", "news_website.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_idioms (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: English Idioms Dictionary.txt");
                loadDataFromTxtFile(db, "tb_idioms", "English Idioms Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");

            } else if (oldVersion == 3) {
                db.execSQL("CREATE TABLE IF NOT EXISTS tb_idioms (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
                Log.d(TAG, "loadDataFromTxtFile: English Idioms Dictionary.txt");
                loadDataFromTxtFile(db, "tb_idioms", "English Idioms Dictionary.txt");

                db.execSQL("CREATE TABLE IF NOT EXISTS tb_word_history_3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "LOOKUP_WORD_ID INTEGER);");

            }

            // Shared tail for every oldVersion below 7. Dropping first is what makes the later
            // CREATE start empty, because IF NOT EXISTS alone would keep the old table and its
            // rows.
            db.execSQL("DROP TABLE IF EXISTS 'tb_en_en_oxford'");
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_en_oxford (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
            Log.d(TAG, "loadDataFromTxtFile: Oxford Advanced Learner's Dictionary.txt");
            loadDataFromTxtFile(db, "tb_en_en_oxford", "Oxford Advanced Learner's Dictionary.txt");

            db.execSQL("DROP TABLE IF EXISTS 'tb_en_en_oxford_collocations'");
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_en_oxford_collocations (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
            Log.d(TAG, "loadDataFromTxtFile: Oxford Collocations Dictionary for Students of English.txt");
            loadDataFromTxtFile(db, "tb_en_en_oxford_collocations", "Oxford Collocations Dictionary for Students of English.txt");

            db.execSQL("DROP TABLE IF EXISTS 'tb_en_the_oxford_thesaurus'");
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_en_the_oxford_thesaurus (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "WORD TEXT, MEANING TEXT, FAVOURITE TEXT);");
            Log.d(TAG, "loadDataFromTxtFile: The Oxford Thesaurus - An A-Z Dictionary of Synonyms.txt");
            loadDataFromTxtFile(db, "tb_en_the_oxford_thesaurus", "The Oxford Thesaurus - An A-Z Dictionary of Synonyms.txt");

            // tb_website is dropped and refilled on every path, including paths whose branch
            // already loaded it. It therefore ends with the rows of exactly one load of
            // news_website.txt.
            db.execSQL("DROP TABLE IF EXISTS 'tb_website'");
            db.execSQL("CREATE TABLE IF NOT EXISTS tb_website (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "IMAGE TEXT, NAME TEXT, URL TEXT, COUNTRY TEXT, LANGUAGE TEXT, FAVOURITE TEXT, TYPE TEXT, SHORT_DESCRIPTION TEXT, LONG_DESCRIPTION TEXT);");
            loadWebsiteFromTxtFile(db, "tb_website", "news_website.txt");

        }
    }

    /**
     * The column keys must match the WORD, MEANING and FAVOURITE columns of the word tables.
     * db.insert reports a failed row by returning -1 rather than throwing, and that return value
     * is not checked here.
     */
    private static void insertWord(SQLiteDatabase db, String tableName, String word, String meaning, String favourite) {
        ContentValues values = new ContentValues();
        values.put("WORD", word);
        values.put("MEANING", meaning);
        values.put("FAVOURITE", favourite);
        db.insert(tableName, null, values);
    }

    /**
     * Inserts one row per record from WordModel.readWordFromTxt, in the order returned, so _id
     * values follow file order. An empty result inserts nothing.
     */
    public void loadDataFromTxtFile(SQLiteDatabase sqLiteDatabase, String tableName, String txtName) {
        for (WordModel wordModel : WordModel.readWordFromTxt(context, txtName)) {
            insertWord(sqLiteDatabase, tableName, wordModel.word, wordModel.meaning, wordModel.favourite);
        }
    }

    /**
     * The nine keys mirror the tb_website columns. _id is left out so AUTOINCREMENT assigns it.
     */
    private static void insertWebsite(SQLiteDatabase db, String tableName, String image, String name, String url, String country,
                                      String language, String favourite, String type, String short_description, String long_description) {
        ContentValues values = new ContentValues();
        values.put("IMAGE", image);
        values.put("NAME", name);
        values.put("URL", url);
        values.put("COUNTRY", country);
        values.put("LANGUAGE", language);
        values.put("FAVOURITE", favourite);
        values.put("TYPE", type);
        values.put("SHORT_DESCRIPTION", short_description);
        values.put("LONG_DESCRIPTION", long_description);
        db.insert(tableName, null, values);
    }

    /**
     * Uses the outer context for asset access. The loop inserts one tb_website row per record that
     * WebsiteModel.readWebsiteFromTxt returns.
     */
    private void loadWebsiteFromTxtFile(SQLiteDatabase sqLiteDatabase, String tableName, String txtName) {
        for (WebsiteModel websiteModel : WebsiteModel.readWebsiteFromTxt(context, txtName)) {
            insertWebsite(sqLiteDatabase, tableName, websiteModel.image, websiteModel.name, websiteModel.url, websiteModel.country, websiteModel.language, websiteModel.favourite, websiteModel.type, websiteModel.short_description, websiteModel.long_description);
        }
    }

    /**
     * Non-static inner class so unzip can reach the outer context's AssetManager.
     */
    public class Decompress {
        private String zipName;
        private String location;

        /**
         * The target directory is created up front, so file entries can be written straight into
         * location.
         */
        public Decompress(String zipName, String location) {
            this.zipName = zipName;
            this.location = location;

            dirChecker(this.location);
        }

        /**
         * Streams each entry of the named asset archive. File entries are written to location +
         * entry name, so location must end with a path separator. Example: location "/data/x/" and
         * entry "EngVietDB" give "/data/x/EngVietDB".
         */
        public void unzip() {
            try {
                InputStream fin = context.getAssets().open(zipName);
                ZipInputStream zin = new ZipInputStream(fin);
                ZipEntry ze;
                while ((ze = zin.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + ze.getName());

                    // Directory entries go through dirChecker with the bare entry name, not
                    // prefixed by location.
                    if (ze.isDirectory()) {
                        dirChecker(ze.getName());
                    } else {
                        FileOutputStream fout = new FileOutputStream(location + ze.getName());
                        // Copies in 32 KiB chunks until read returns -1 at the end of the current
                        // entry.
                        final int BUFFER_SIZE = 32 * 1024;

                        byte[] buffer = new byte[BUFFER_SIZE];
                        int size;

                        while ((size = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }

                        // Closes the current entry before getNextEntry moves on, then releases the
                        // output file.
                        zin.closeEntry();
                        fout.close();
                    }

                }
                zin.close();
            } catch (Exception e) {
                // Every exception is logged and swallowed, so a caller such as createdatabase sees
                // a normal return even when extraction failed partway.
                Log.e("Decompress", "unzip", e);
            }

        }

        /**
         * mkdirs also creates any missing parent directories. An existing directory is left alone.
         */
        private void dirChecker(String dir) {
            File f = new File(dir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }
    }

    /**
     * Acts only when no file exists at DB_PATH + DB_NAME. It first opens the helper's own database
     * through the framework, which runs onCreate for a new one, then extracts EngVietDB.zip into
     * DB_PATH.
     */
    public void createdatabase() {
        if (!checkdatabase()) {
            this.getReadableDatabase();

            try {
                Decompress decompress = new Decompress("EngVietDB.zip", DB_PATH);
                decompress.unzip();
            } catch (Exception e) {
                // Reached only if constructing Decompress throws, since unzip catches its own
                // errors.
                throw new Error("Error copying database");
            }

        }
    }

    /**
     * Reports only whether a file exists at DB_PATH + DB_NAME. It does not check that the file is
     * a valid database, and it returns false when the file is absent.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * Copies the asset named DB_NAME byte for byte to DB_PATH + DB_NAME through a 1 KiB buffer,
     * propagating any IOException to the caller.
     */
    private void copydatabase() throws IOException {
        InputStream myinput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Stops once read returns 0 or -1, which marks the end of the asset stream.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();

    }

    public void opendatabase() {
        //Open the database
        String mypath = DB_PATH + DB_NAME;
        // OPEN_READWRITE without CREATE requires the file to exist already. Otherwise openDatabase
        // throws SQLiteException, so createdatabase must have run or the file must already be in
        // place.
        myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Synchronized like the overridden method. It closes the separately opened myDataBase first,
     * then lets the helper close its own managed connection.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

}
