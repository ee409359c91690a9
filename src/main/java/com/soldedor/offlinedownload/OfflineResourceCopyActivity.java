/*
 * Lets the user pick a folder holding offline learning data and copies it into the app's storage
 * root, as resolved by StorageUtils. Picking a folder starts DiskSpaceCheckTask, which measures
 * free space and data size and enables the Copy button only when the chosen storage can hold the
 * data. Pressing Copy checks that the folder holds at least one known item, asks resolveCopyMode
 * how to treat the bundled database, and then runs CopyResourceTask in the background. These steps
 * share the field selectedPath: the picker sets it, the copy reads it, and the end of the copy
 * clears it so that a new folder must be picked.
 */
package com.soldedor.offlinedownload;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.soldedor.allinone.customizedlessions.models.AppDaoMaster;
import com.soldedor.allinone.customizedlessions.models.DaoSession;
import com.soldedor.allinone.customizedlessions.models.LessonDao;
import com.soldedor.allinone.testmain.TestResultAnswerListObjectDao;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.auth.classlist.ClassObjectDao;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.MFileDao;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoObjectDao;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.FaqWebviewObjDao;
import com.soldedor.tables.ChaptersTableDao;
import com.soldedor.tables.ClassTableDao;
import com.soldedor.tables.SubjectsTableDao;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.DialogHelper;

import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * The view fields below are filled by the Butter Knife binding class for this activity, so they
 * can be used only after binding.
 */
public class OfflineResourceCopyActivity extends BaseActivity
{
    @BindView(R.id.tvChooseFile)
    TextView tvChooseFile;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btnCopyResource)
    Button btnCopyResource;
    @BindView(R.id.rgStorage)
    RadioGroup rgStorage;
    @BindView(R.id.rbInternal)
    RadioButton rbInternal;
    @BindView(R.id.rbExternal)
    RadioButton rbExternal;
    @BindView(R.id.tvResSize)
    TextView tvResSize;
    /**
     * Absolute path from the picker. It is null until a folder is chosen and again after each copy
     * finishes, and startCopy treats null as nothing selected.
     */
    private String selectedPath;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_offline_resource_copy;
    }

    @Override
    public Activity getActivityContext()
    {
        return this;
    }

    @Override
    public void initViews()
    {
        setupToolbar("Copy Offline Data", null, true);

        // The "isSdCard" preference holds "y" or "n" and restores the last storage choice.
        if (getStringPref("isSdCard").equalsIgnoreCase("y"))
        {
            rgStorage.check(R.id.rbExternal);
        }
        else
        {
            rgStorage.check(R.id.rbInternal);
        }
        // Without a second storage volume the external option cannot be chosen, so internal
        // storage is forced even if the preference says "y".
        if (!StorageUtils.hasSecondaryStorage(this))
        {
            rbExternal.setEnabled(false);
            rgStorage.check(R.id.rbInternal);
        }

        // The listener is registered after the initial check calls above, so those calls do not
        // rewrite the preference. From here on, every change the user makes stores "y" or "n".
        rgStorage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (rbExternal.isChecked())
                {
                    setStringPref("isSdCard", "y");
                }
                else
                {
                    setStringPref("isSdCard", "n");
                }
            }
        });

        tvChooseFile.setOnClickListener(v -> showDirectoryPicker(v));

        btnCopyResource.setOnClickListener(v -> startCopy(v));
    }

    /**
     * Opens a storage chooser that lists only directories, with a memory bar and custom paths
     * allowed. Selecting a folder stores its path, shows it, and starts the disk space check,
     * which also decides whether Copy becomes enabled.
     */
    private void showDirectoryPicker(View v)
    {
        final com.codekidlabs.storagechooser.StorageChooser dirFragment = new com.codekidlabs.storagechooser.StorageChooser.Builder()
                .withActivity(getActivityContext())
                .withFragmentManager(getFragmentManager())
                .withMemoryBar(true)
                .allowCustomPath(true)
                .setType("dir")
                .build();
        dirFragment.show();

        dirFragment.setOnSelectListener(new com.codekidlabs.storagechooser.StorageChooser.OnSelectListener()
        {
            @Override
            public void onSelect(String dir)
            {
                AppLogger.log("SELECTED_PATH", dir);

                selectedPath = dir;
                tvChooseFile.setText(selectedPath);
                new DiskSpaceCheckTask().execute(selectedPath);
            }
        });
    }


    /**
     * The button is disabled first so that a second tap cannot start another copy. Each rejection
     * path below enables it again, while the accepted path leaves it off until CopyResourceTask
     * finishes.
     */
    private void startCopy(View v)
    {
        //File path selection state
        btnCopyResource.setEnabled(false);
        if (selectedPath == null)
        {
            Toast.makeText(getActivityContext(), "Please select folder location.", Toast.LENGTH_SHORT).show();
            btnCopyResource.setEnabled(true);
        }
        else
        {
            // A path that does not name a directory, such as a plain file, gets the same message
            // as a folder without any known item.
            File dataDir = new File(selectedPath);
            if (dataDir.isDirectory())
            {
                //valid folder selected

                //folder structure checking
                File resDir = new File(dataDir, "madata");
                File videoDir = new File(dataDir, "MiDas eCLASS");
                File maOffDir = new File(dataDir, "MaOff");
                File midasCacheDir = new File(dataDir, "MiDasCache");
                File downloadConfigFile = new File(dataDir, "download_config.theone");
                // The folder is valid if it holds any one of the four known directories or the
                // config file. For example, a folder with only "MaOff" passes, and
                // CopyResourceTask then copies just that folder.
                if ((resDir.exists() && resDir.isDirectory()) ||
                        (videoDir.exists() && videoDir.isDirectory()) ||
                        (maOffDir.exists() && maOffDir.isDirectory()) ||
                        (midasCacheDir.exists() && midasCacheDir.isDirectory()) ||
                        downloadConfigFile.exists())
                {

                    // resolveCopyMode opens both databases on this click-handling thread before
                    // the background task starts.
                    String copyMode = resolveCopyMode(resDir);
                    new CopyResourceTask()
                            .execute(copyMode);
                }
                else
                {
                    Toast.makeText(getActivityContext(), "Not a valid directory.", Toast.LENGTH_SHORT).show();
                    btnCopyResource.setEnabled(true);
                }

            }
            else
            {
                Toast.makeText(getActivityContext(), "Not a valid directory.", Toast.LENGTH_SHORT).show();
                btnCopyResource.setEnabled(true);
            }
        }
    }

    /**
     * Runs after each folder selection. It returns kilobytes in this order: internal free space,
     * external free space (-1 when there is no second volume), and data size.
     */
    private class DiskSpaceCheckTask extends AsyncTask<String, Void, Long[]>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            btnCopyResource.setText("Checking disk space...");
            btnCopyResource.setEnabled(false);
        }

        @Override
        protected Long[] doInBackground(String... strings)
        {
            //internal storage
            File storage = ContextCompat.getExternalFilesDirs(getActivityContext(), null)[0];
            StatFs internalstat = new StatFs(storage.getPath());
            // Free space in bytes is available blocks times block size, and dividing by 1024 gives
            // kilobytes.
            long internalSpace = (internalstat.getAvailableBlocksLong() * internalstat.getBlockSizeLong()) / 1024;
            long sdCardSpace = -1;
            if (StorageUtils.hasSecondaryStorage(getActivityContext()))
            {
                File sdCard = ContextCompat.getExternalFilesDirs(getActivityContext(), null)[1];

                StatFs stat = new StatFs(sdCard.getPath());
                long bytesAvailable = stat.getAvailableBlocksLong() *
                        stat.getBlockSizeLong();
                sdCardSpace = bytesAvailable / 1024;

            }


            //data size
            File dataDir = new File(strings[0]);
            // directorySize returns bytes, or -1 when the top folder cannot be listed.
            long size = directorySize(dataDir) / 1024; //KB

            AppLogger.log("DISK spaces", "FREE INTERNAL: " + internalSpace + " FREE EXTERNAL:" + sdCardSpace + " DATA SIZE: " + size);
            return new Long[]{internalSpace, sdCardSpace, size};
        }

        @Override
        protected void onPostExecute(Long[] spaces)
        {
            super.onPostExecute(spaces);

            // Copying is allowed only if the selected volume's free space is strictly larger than
            // the data. For example, 2,097,152 KB free and 1,048,576 KB of data gives canCopy true
            // and the label "2048 Mb free". When external is checked, its result replaces the
            // internal one.
            boolean canCopy = false;
            if (rbInternal.isChecked() && (spaces[0] - spaces[2]) > 0)
            {
                canCopy = true;
            }
            if (rbExternal.isChecked())
            {
                canCopy = (spaces[1] - spaces[2]) > 0;
            }

            rbInternal.setText("Internal Storage (" + spaces[0] / 1024 + " Mb free)");
            // The external label keeps its layout text when no second volume was found.
            if (spaces[1] != -1)
            {
                rbExternal.setText("External Storage (" + spaces[1] / 1024 + " Mb free)");
            }
            tvResSize.setText("Total resource size: " + spaces[2] / 1024 + " Mb");
            tvResSize.setVisibility(View.VISIBLE);

            // If the data does not fit, the button stays disabled and shows the warning. Only
            // picking another folder runs this check again.
            if (!canCopy)
            {
                Toast.makeText(getActivityContext(), "Disk space not enough to copy. Please free up some resources.", Toast.LENGTH_SHORT).show();
                btnCopyResource.setText("Not enough space !");
            }
            else
            {
                btnCopyResource.setEnabled(true);
                btnCopyResource.setText("Copy");
            }


        }
    }

    /**
     * Compares the schema version of the source database madata/eclassint with the version of the
     * app's own copy under the storage root. Equal versions give "dbCopy", a newer source gives
     * "fileReplace", an older source gives "oldResource", and a missing madata folder gives
     * "doNothing". For example, destination 5 and source 6 gives "fileReplace".
     */
    private String resolveCopyMode(File resDir)
    {
        //resolve copy mode '["dbCopy", "oldResource", "fileReplace", "doNothing"]'
        String copyMode;

        AppLogger.log("CheckDatabase", "checking db **************");
        if (resDir.exists())
        {
            File downloadInternal = new File(resDir, "/eclassint");
            //old copy, read without the helper so its schema version is not changed
            SQLiteDatabase srcDb = SQLiteDatabase.openDatabase(downloadInternal.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
            int srcVersion = srcDb.getVersion();
            srcDb.close();

            //new copy destination
            File destResFile = new File(StorageUtils.resolveSdCardRoot(getApplicationContext()), "/madata/eclassint");
            // Opening the destination through the greenDAO helper creates it or brings it to the
            // app's schema, so the version read below is the app's current one.
            AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(getActivityContext(), destResFile.getAbsolutePath(), null);
            AppDaoMaster appDaMaster = new AppDaoMaster(helper.getWritableDb());
            DaoSession daoSession = appDaMaster.newSession();
            daoSession.getAllDaos();
            AppLogger.log("CheckDatabase INTERNAL DB:::" + helper.getReadableDatabase().getVersion(), "EXTERNAL DB:::" + srcVersion);

            if (helper.getReadableDatabase().getVersion() == srcVersion)
            {
                copyMode = "dbCopy";
            }
            else if (srcVersion > helper.getReadableDatabase().getVersion())
            {
                copyMode = "fileReplace";
            }
            else
            {
                copyMode = "oldResource";
            }
        }
        else
        {
            copyMode = "doNothing";
        }
        return copyMode;
    }

    /**
     * params[0] is the mode from resolveCopyMode. The steps run in order: madata, videos, MaOff,
     * config merge, cache. An IOException in any step skips the steps after it, is logged, and
     * onPostExecute reports that the transfer failed.
     */
    private class CopyResourceTask extends AsyncTask<String, Void, Void>
    {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread.
         */
        private boolean copyFailed;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
            btnCopyResource.setText("Transferring data...");
        }

        @Override
        protected Void doInBackground(String... params)
        {
            try
            {
                // Read here in the background; it stays set until onPostExecute clears it.
                File dataDir = new File(selectedPath);
                File resDir = new File(dataDir, "madata");
                File videoDir = new File(dataDir, "MiDas eCLASS");
                File maOffDir = new File(dataDir, "MaOff");
                File midasCacheDir = new File(dataDir, "MiDasCache");
                File downloadConfigFile = new File(dataDir, "download_config.theone");
                if (resDir.exists())
                {
                    File downloadInternal = new File(resDir, "/eclassint");

                    //new copy destination
                    File destResFile = new File(StorageUtils.resolveSdCardRoot(getApplicationContext()), "/madata/eclassint");
                    AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(getActivityContext(), destResFile.getAbsolutePath(), null);
                    AppDaoMaster appDaMaster = new AppDaoMaster(helper.getWritableDb());

                    // Destination session that receives the rows in "dbCopy" mode.
                    DaoSession daoSession = appDaMaster.newSession();

                    if (params[0].equalsIgnoreCase("dbCopy"))
                    {
                        //old copy, opened through the helper only here, where its version equals
                        //the app's, so the helper neither drops nor downgrades it
                        AppDaoMaster.DevOpenHelper helper1 = new AppDaoMaster.DevOpenHelper(getActivityContext(), downloadInternal.getAbsolutePath(), null);
                        AppDaoMaster daoMaster1 = new AppDaoMaster(helper1.getWritableDb());
                        DaoSession daoSession1 = daoMaster1.newSession();
                        Collection<AbstractDao<?, ?>> daos = daoSession1.getAllDaos();
                        AppLogger.log("CheckDatabase", "db copy **************");
                        // Each source DAO is matched by type, and all its rows are written to the
                        // same table of the destination with insert-or-replace, in one transaction
                        // per table. Rows whose key already exists overwrite the destination's
                        // rows, and other rows are added. DAO types not listed here are not
                        // copied.
                        for (AbstractDao<?, ?> dao : daos)
                        {
                            if (dao instanceof LessonDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getLessonDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 1111111111111");
                            }
                            else if (dao instanceof ChaptersTableDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getChaptersTableDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 22222222222");
                            }
                            else if (dao instanceof ClassObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getClassObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 333333333333333");
                            }
                            else if (dao instanceof ClassTableDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getClassTableDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 44444444444444");
                            }
                            else if (dao instanceof FaqWebviewObjDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getFaqWebviewObjDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 5555555555");
                            }
                            else if (dao instanceof ForumDetailObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getForumDetailObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 666666666666666");
                            }
                            else if (dao instanceof ForumObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getForumObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 77777777777777");
                            }
                            else if (dao instanceof HelpVideoObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getHelpVideoObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 8888888888888");
                            }
                            else if (dao instanceof MFileDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getMFileDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl 9999999999999999");
                            }
                            else if (dao instanceof OfflineQuizTableDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getOfflineQuizTableDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl aaaaaaaaaaaaaaaaaaaa");
                            }
                            else if (dao instanceof SearchObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getSearchObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl bbbbbbbbbbbbbbbbbb");
                            }
                            else if (dao instanceof SubjectsTableDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getSubjectsTableDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl ccccccccccccccccccccccc");
                            }
                            else if (dao instanceof TestResultAnswerListObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getTestResultAnswerListObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl dddddddddddddddd");
                            }
                            else if (dao instanceof TestResultObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getTestResultObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl eeeeeeeeeee");
                            }
                            else if (dao instanceof TopicObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getTopicObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl ffffffffffffff");
                            }
                            else if (dao instanceof VideoListObjectDao)
                            {
                                List objects = dao.loadAll();
                                daoSession.getVideoListObjectDao().insertOrReplaceInTx(objects);
                                AppLogger.log("CheckDatabase", "lvl gggggggggg");
                            }
                        }
                    }
                    else if (params[0].equalsIgnoreCase("fileReplace"))
                    {
                        // Copies the whole madata folder over the destination's folder,
                        // overwriting files that have the same name.
                        copyFileOrDirectory(resDir, new File(StorageUtils.resolveSdCardRoot(getActivityContext()), "madata"));
                        AppLogger.log("CheckDatabase", "file replace **************");
                    }
                    else
                    {
                        // "oldResource" and any other mode only log here, leaving the destination
                        // database as it is.
                        AppLogger.log("CheckDatabase", "do nothing **************");
                    }
                }
                // These steps run whatever the mode, and each one runs only if its item exists in
                // the chosen folder.
                if (videoDir.exists())
                {
                    copyFileOrDirectory(videoDir, new File(StorageUtils.resolveSdCardRoot(getActivityContext()), "MiDas eCLASS"));
                }
                if (maOffDir.exists())
                {
                    copyFileOrDirectory(maOffDir, new File(StorageUtils.resolveSdCardRoot(getActivityContext()), "MaOff"));
                }
                if (downloadConfigFile.exists())
                {
                    // The config file is handed to DownloadConfigStore to be merged with the app's
                    // own config rather than copied.
                    DownloadConfigStore.mergeConfigFiles(getActivityContext(), downloadConfigFile);
                }
                if (midasCacheDir.exists())
                {
                    copyFileOrDirectory(midasCacheDir, new File(StorageUtils.resolveSdCardRoot(getActivityContext()), "MiDasCache"));
                }


            }
            catch (IOException ex)
            {
                AppLogger.log("offlineResourceCopy copy error", ex.getMessage());
                copyFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // The long toast and the dialog below both show this same message.
            String resultMessage = copyFailed ? "Transfer failed. Some data was not copied." : "Transfer complete.";
            Toast.makeText(getActivityContext(), resultMessage, Toast.LENGTH_LONG).show();

            progress.setVisibility(View.GONE);
            // Resetting the label, the button and selectedPath returns the screen to its starting
            // state, so the next copy needs a fresh folder pick and space check.
            tvChooseFile.setText("Choose the offline data resource location");
            btnCopyResource.setText("Copy");
            btnCopyResource.setEnabled(true);
            selectedPath = null;
            DialogHelper.showMessage(btnCopyResource, resultMessage);


        }
    }

    /**
     * Copies a single file or a whole tree, recursing into each child of a directory. Missing
     * directories are created, an IOException is thrown if that fails, and files that already
     * exist are overwritten. For a file, srcDir and dstDir are the source file and the target
     * file.
     */
    public void copyFileOrDirectory(File srcDir, File dstDir) throws IOException
    {

        if (srcDir.isDirectory())
        {
            if (!dstDir.exists())
            {
                if (!dstDir.mkdirs())
                {
                    throw new IOException("Cannot create dir " + dstDir.getAbsolutePath());
                }
            }

            String[] children = srcDir.list();
            for (int i = 0; i < children.length; i++)
            {
                copyFileOrDirectory(new File(srcDir, children[i]),
                        new File(dstDir, children[i]));
            }
        }
        else
        {
            // The file's parent folder is created first because a file can be passed in directly,
            // without its directory being visited.
            File dstFolder = dstDir.getParentFile();
            if(dstFolder !=null&& !dstFolder.exists())
                if(!dstFolder.mkdirs())
                    throw new IOException("Cannot create dir " + dstFolder.getAbsolutePath());

            AppLogger.log("copyDirectory", "SOURCE: " + srcDir.getPath() + "\nTARGET: " + dstDir.getPath());
            InputStream in = new FileInputStream(srcDir);
            OutputStream out = new FileOutputStream(dstDir);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            // Bytes move through the 1 KB buffer until read returns no more data.
            int len;
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }


    }

    /**
     * Adds up file lengths in bytes through all subfolders. A missing folder gives 0, and a folder
     * that cannot be listed gives -1.
     */
    private static long directorySize(File dir)
    {
        long size = 0;
        if (!dir.exists())
        {
            return size;
        }
        File[] files = dir.listFiles();
        if (files == null)
        {
            return -1;
        }
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isDirectory())
            {
                size += directorySize(files[i]);
            }
            else
            {
                size += files[i].length();
            }
        }
        return size;
    }
}
