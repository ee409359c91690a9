/*
 * Holds one class's background music set: a class id and four music entries, which BgMusicWorker
 * treats as download URLs. The SerializedName keys map the JSON fields classid and music1 to
 * music4 for Gson. The same fields map to columns of the BG_MUSIC table through BgMusicDao.
 */
package com.soldedor.offlinedownload.bgmusic;

import com.google.gson.annotations.SerializedName;

public class BgMusic {
    @SerializedName("classid")
    private String classId;
    @SerializedName("music1")
    private String music1;
    @SerializedName("music2")
    private String music2;
    @SerializedName("music3")
    private String music3;
    @SerializedName("music4")
    private String music4;

    public BgMusic(String classId, String music1, String music2, String music3,
                   String music4) {
        this.classId = classId;
        this.music1 = music1;
        this.music2 = music2;
        this.music3 = music3;
        this.music4 = music4;
    }

    public BgMusic() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getMusic1() {
        return this.music1;
    }

    public String getMusic2() {
        return this.music2;
    }

    public String getMusic3() {
        return this.music3;
    }

    public String getMusic4() {
        return this.music4;
    }
}
