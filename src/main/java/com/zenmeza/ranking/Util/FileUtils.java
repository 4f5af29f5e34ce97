/*
 * Writes and reads UTF-8 text files under a Ranking folder on external storage: JSON table backups
 * in backup and plain text in save. resetLocalData reads back the fixed names RssType, Search,
 * Sub, Target, Note and Question. saveToLocal must therefore be called with those names for a
 * restore to find the files. Write errors are printed and swallowed, so callers get no failure
 * signal.
 */
package com.zenmeza.ranking.Util;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmeza.ranking.Bean.SQL.NoteBean;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.SearchBean;
import com.zenmeza.ranking.Bean.SQL.SearchBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.SubTypeBean;
import com.zenmeza.ranking.Bean.SQL.SubTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBean;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 本地文件：<外部存储>/Ranking 下的数据备份（backup）与保存的文本（save）
 */
public class FileUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static File getRoot() {
        return new File(Environment.getExternalStorageDirectory() + "/Ranking");
    }

    private static File getBackupFolder() {
        return new File(getRoot(), "backup");
    }

    private static File getSaveFolder() {
        return new File(getRoot(), "save");
    }

    public static void checkFolder() {
        // mkdirs creates missing parents and simply returns false for a folder that already
        // exists, so repeated calls change nothing.
        getRoot().mkdirs();
        getBackupFolder().mkdirs();
        getSaveFolder().mkdirs();
    }

    /**
     * 备份一张表（JSON）
     */
    public static void saveToLocal(String name, String json) {
        checkFolder();
        // Each call replaces the whole file; the name "Note", for example, writes
        // backup/Note.json.
        writeText(new File(getBackupFolder(), name + ".json"), json);
    }

    /**
     * 从备份恢复各表；没有备份的表跳过
     */
    public static void resetLocalData() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds RssTypeBean
        // objects rather than untyped maps.
        List<RssTypeBean> rssTypeList = readList("RssType", new TypeToken<List<RssTypeBean>>() {
        });
        if (rssTypeList != null) {
            // The rows are handed to addList; nothing here clears the table first.
            RssTypeBeanSqlUtil.getInstance().addList(rssTypeList);
        }
        List<SearchBean> searchList = readList("Search", new TypeToken<List<SearchBean>>() {
        });
        if (searchList != null) {
            SearchBeanSqlUtil.getInstance().addList(searchList);
        }
        List<SubTypeBean> subList = readList("Sub", new TypeToken<List<SubTypeBean>>() {
        });
        if (subList != null) {
            SubTypeBeanSqlUtil.getInstance().addList(subList);
        }
        List<TargetBean> targetList = readList("Target", new TypeToken<List<TargetBean>>() {
        });
        if (targetList != null) {
            TargetBeanSqlUtil.getInstance().addList(targetList);
        }
        List<NoteBean> noteList = readList("Note", new TypeToken<List<NoteBean>>() {
        });
        if (noteList != null) {
            NoteBeanSqlUtil.getInstance().addList(noteList);
        }
        List<QuestionBean> questionList = readList("Question", new TypeToken<List<QuestionBean>>() {
        });
        if (questionList != null) {
            QuestionBeanSqlUtil.getInstance().addList(questionList);
        }
    }

    /**
     * 保存文本到 Ranking/save/<name>.txt
     */
    public static void saveFile(String name, String text) {
        checkFolder();
        writeText(new File(getSaveFolder(), name + ".txt"), text);
    }

    private static <T> List<T> readList(String name, TypeToken<List<T>> typeToken) {
        File file = new File(getBackupFolder(), name + ".json");
        if (!file.exists()) {
            // A missing file yields null, and the caller treats that as no backup.
            return null;
        }
        try {
            return new Gson().fromJson(readText(file), typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable or malformed JSON also yields null, so that table is skipped and the
            // restore goes on. Gson likewise returns null for an empty file.
            return null;
        }
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file length and filled in a loop, because one read may
            // return fewer bytes than requested.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    // On an early end of file, only the first off bytes are decoded.
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } finally {
            in.close();
        }
    }

    private static void writeText(File file, String text) {
        try {
            // Opening without append truncates an existing file, so the new text replaces the old.
            OutputStream out = new FileOutputStream(file);
            try {
                // A null text writes an empty file instead of failing.
                out.write((text == null ? "" : text).getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
