/*
 * Builds eight category feeds of video entries from fixed lists of YouTube page URLs. When the
 * process starts, onCreate starts one YouTubeExtractor job per URL in every list. Each job that
 * returns a stream map turns it into a VideoModel holding a title, thumbnail URL, stream URL and
 * formatted duration. The model is appended to that category's plain list, and the whole list is
 * posted through the category's MutableLiveData. Other code reaches the feeds through the static
 * getInstance and the getDownloaded getters, and the getters have nothing to show until the first
 * extraction for that category completes.
 */
package com.calnero;

import android.app.Application;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * onCreate only runs if this class is declared as the application class in the manifest; otherwise
 * instance stays null and no extraction starts.
 */
public class App extends Application {

    /**
     * Set once in onCreate and never cleared, so getInstance returns null only before the
     * application object has been created.
     */
    private static App instance;
    /**
     * Backing list that the dance extraction callbacks append to; the same object is posted every
     * time, so observers hold a reference to a list that keeps growing.
     */
    private List<VideoModel> listDance = new ArrayList<>();
    /**
     * The plain lists are not thread-safe collections; each one is mutated only from the
     * extraction callbacks of its own category.
     */
    private List<VideoModel> listFunny = new ArrayList<>();
    private List<VideoModel> listAnim = new ArrayList<>();
    private List<VideoModel> listCringe = new ArrayList<>();
    private List<VideoModel> listHits = new ArrayList<>();
    private List<VideoModel> listMeme = new ArrayList<>();
    private List<VideoModel> listOhNaNa = new ArrayList<>();
    private List<VideoModel> listSong = new ArrayList<>();

    /**
     * Has no value until the first dance extraction completes, so an observer attached earlier
     * receives nothing until then.
     */
    private MutableLiveData<List<VideoModel>> downloadedDanceList = new MutableLiveData<>();

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so a caller can also
     * post to it.
     */
    public MutableLiveData<List<VideoModel>> getDownloadedDanceList() {
        return downloadedDanceList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedFunnyList() {
        return downloadedFunnyList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedAnimList() {
        return downloadedAnimList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedCringeList() {
        return downloadedCringeList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedHitsList() {
        return downloadedHitsList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedMemeList() {
        return downloadedMemeList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedOhNaNaList() {
        return downloadedOhNaNaList;
    }

    public MutableLiveData<List<VideoModel>> getDownloadedSongList() {
        return downloadedSongList;
    }

    /**
     * These fields are declared below the getters but are still initialised during construction,
     * before onCreate runs, so no getter can return null.
     */
    private MutableLiveData<List<VideoModel>> downloadedFunnyList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedAnimList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedCringeList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedHitsList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedMemeList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedOhNaNaList = new MutableLiveData<>();
    private MutableLiveData<List<VideoModel>> downloadedSongList = new MutableLiveData<>();

    /**
     * Arrays.asList gives a fixed-size list that is only read here. An entry that appears twice,
     * such as one video id in this list, is extracted twice and yields two models.
     */
    private List<String> danceList = Arrays.asList(
            "https://www.youtube.com/watch?v=bIQoD53KmpA&t=22s",
            "https://www.youtube.com/watch?v=quSZqgiGH-U&t=103s",
            "https://www.youtube.com/watch?v=ZblzEyAYJ2E&t=219s",
            "https://www.youtube.com/watch?v=V9BWudFSccc",
            "https://www.youtube.com/watch?v=gqVSaWwkN1s",
            "https://www.youtube.com/watch?v=CQlz95mTHJA",
            "https://www.youtube.com/watch?v=rJTgIGaXeU8",
            "https://www.youtube.com/watch?v=FrpdXsaDBvk",
            "https://www.youtube.com/watch?v=pDlNIfI4nJY",
            "https://www.youtube.com/watch?v=ITN5VpheZbE",
            "https://www.youtube.com/watch?v=ViMOvDriH2s",
            "https://www.youtube.com/watch?v=7IY7ca6HjwU",
            "https://www.youtube.com/watch?v=uH_S7fwXCXk",
            "https://www.youtube.com/watch?v=UG0ygbN4nZE&list=RDQMctTZcoJITMY&start_radio=1",
            "https://www.youtube.com/watch?v=S6z_Jmwae20",
            "https://www.youtube.com/watch?v=gqVSaWwkN1s",
            "https://www.youtube.com/watch?v=ZWFFNvfXPF4",
            "https://www.youtube.com/watch?v=cx2cwGmePdw",
            "https://www.youtube.com/watch?v=T1asT-7Q_WE",
            "https://www.youtube.com/watch?v=tM5x6nAy91Q",
            "https://www.youtube.com/watch?v=2U-pQ7RMcWo",
            "https://www.youtube.com/watch?v=gDIcSJFe1TY",
            "https://www.youtube.com/watch?v=kDIxioxxxP4"
    );

    /**
     * Each URL is handed to the extractor unchanged, including any time offset or playlist
     * parameters after the video id.
     */
    private List<String> funnyVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=NZY_LdZn5Tc",
            "https://www.youtube.com/watch?v=-xIHzbjTMtQ&t=2s",
            "https://www.youtube.com/watch?v=uQtmUYJ98rk&t=55s",
            "https://www.youtube.com/watch?v=fSUrn-NR4PQ&t=11s",
            "https://www.youtube.com/watch?v=eEP5kDyhAlQ",
            "https://www.youtube.com/watch?v=PyH0qnefyAA",
            "https://www.youtube.com/watch?v=1pNJAJndCDQ&t=6s",
            "https://www.youtube.com/watch?v=y9NN1g_Gr9s",
            "https://www.youtube.com/watch?v=2_MfxwoJrcQ",
            "https://www.youtube.com/watch?v=p47XYsslQeM",
            "https://www.youtube.com/watch?v=gNY0P8wTHzk&t=5s",
            "https://www.youtube.com/watch?v=Q7yRukUQsq4",
            "https://www.youtube.com/watch?v=-Xkqr1pNXqE",
            "https://www.youtube.com/watch?v=clL3paZhM4A",
            "https://www.youtube.com/watch?v=Dq4Doks92cY",
            "https://www.youtube.com/watch?v=FsNvwZ9S3C0",
            "https://www.youtube.com/watch?v=EHCt90ozcI4",
            "https://www.youtube.com/watch?v=kXSbiPIZWSU",
            "https://www.youtube.com/watch?v=9Wb3O3a6NyE&t=1s",
            "https://www.youtube.com/watch?v=twTpCdYySFw",
            "https://www.youtube.com/watch?v=j7joPhXr5PQ",
            "https://www.youtube.com/watch?v=Sxvl43QgptM",
            "https://www.youtube.com/watch?v=qyLkc-KHoeY",
            "https://www.youtube.com/watch?v=RhyMESthBt8",
            "https://www.youtube.com/watch?v=KgfGAv_dURE",
            "https://www.youtube.com/watch?v=OPh0rW516aA",
            "https://www.youtube.com/watch?v=moBTID6DhHU",
            "https://www.youtube.com/watch?v=LuXo2qqHYng"
    );


    /**
     * A URL may appear in more than one category's list; each category extracts it separately and
     * keeps its own model.
     */
    private List<String> ohNaNaNaVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=SaKQoSOCehw",
            "https://www.youtube.com/watch?v=ACZGgHdWPK4",
            "https://www.youtube.com/watch?v=KPrbrgEy_Tk",
            "https://www.youtube.com/watch?v=qYj0GahxZ_0&t=12s",
            "https://www.youtube.com/watch?v=Aa0iR-7Ubi0",
            "https://www.youtube.com/watch?v=xHBwE7h8plE",
            "https://www.youtube.com/watch?v=wmFqIJizq_A",
            "https://www.youtube.com/watch?v=x93Kxo_31Ig&t=99s",
            "https://www.youtube.com/watch?v=yP4V-CXIRNI",
            "https://www.youtube.com/watch?v=0qXRJGwUuLI",
            "https://www.youtube.com/watch?v=bB95Qn7bMsQ",
            "https://www.youtube.com/watch?v=odgG_wzwklY",
            "https://www.youtube.com/watch?v=YExniQgkpJs",
            "https://www.youtube.com/watch?v=tBZUazZ-BBg",
            "https://www.youtube.com/watch?v=ge4ssBhmluw",
            "https://www.youtube.com/watch?v=FfcSNEHH3AI",
            "https://www.youtube.com/watch?v=gUywGZmIo70",
            "https://www.youtube.com/watch?v=A-D5VYMUrpA",
            "https://www.youtube.com/watch?v=s5BKVwTYOJ8",
            "https://www.youtube.com/watch?v=fy-X4WeMUYs",
            "https://www.youtube.com/watch?v=PypV99UJacM",
            "https://www.youtube.com/watch?v=onRL_tn0zM4",
            "https://www.youtube.com/watch?v=iIt-0FJo6aE",
            "https://www.youtube.com/watch?v=4K5XfhsBKFE",
            "https://www.youtube.com/watch?v=5OYHDe5RhHU"
    );

    private List<String> animVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=jX5zG9tyy6E&t=1s",
            "https://www.youtube.com/watch?v=dJWrt8pZ_h8&t=2s",
            "https://www.youtube.com/watch?v=fYJLAoW8-_c",
            "https://www.youtube.com/watch?v=zhrwu7xl-Sw&t=5s",
            "https://www.youtube.com/watch?v=Ltk_ItEwCmo",
            "https://www.youtube.com/watch?v=COUAOmdO7_c&t=1s",
            "https://www.youtube.com/watch?v=PJxOOBKrtwg&t=2s",
            "https://www.youtube.com/watch?v=MG6tWgyCbiA",
            "https://www.youtube.com/watch?v=CZJcvvdwB80",
            "https://www.youtube.com/watch?v=OG5CvETWcXM",
            "https://www.youtube.com/watch?v=qgQlqrX8hxI",
            "https://www.youtube.com/watch?v=9auOO4GC1mM",
            "https://www.youtube.com/watch?v=UWpnsUTc5OQ",
            "https://www.youtube.com/watch?v=n9EHmwkEDWM",
            "https://www.youtube.com/watch?v=jX5zG9tyy6E&list=RDjX5zG9tyy6E&start_radio=1",
            "https://www.youtube.com/watch?v=ZFrYKev6syM",
            "https://www.youtube.com/watch?v=LH2to8qfHQs",
            "https://www.youtube.com/watch?v=34jZoK2oUG0",
            "https://www.youtube.com/watch?v=xGoUlowzat0",
            "https://www.youtube.com/watch?v=ecyJHGj27h0",
            "https://www.youtube.com/watch?v=-zvU5Hk4YkA",
            "https://www.youtube.com/watch?v=jPwmslpzm0Q",
            "https://www.youtube.com/watch?v=VYE_bZ2BfaQ",
            "https://www.youtube.com/watch?v=HCBueRGT3Sg",
            "https://www.youtube.com/watch?v=UknX-i09Pas",
            "https://www.youtube.com/watch?v=jkGqJgIIYw8",
            "https://www.youtube.com/watch?v=uxNphO-JgJE",
            "https://www.youtube.com/watch?v=6Ku5wAGsIU0",
            "https://www.youtube.com/watch?v=OGfhlxhnSQ0"
    );

    private List<String> cringeVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=BzlMLdpu5QY",
            "https://www.youtube.com/watch?v=TEIAb25kWPE",
            "https://www.youtube.com/watch?v=wvWfURyzCXA",
            "https://www.youtube.com/watch?v=xCDhe769yIw",
            "https://www.youtube.com/watch?v=kvb6RbIV7t0",
            "https://www.youtube.com/watch?v=biZtOL8XEXA&t=227s",
            "https://www.youtube.com/watch?v=Cp6BoLCh_jI",
            "https://www.youtube.com/watch?v=z8OgX3oCP6g&t=11s",
            "https://www.youtube.com/watch?v=RINAco1uBKo&t=18s",
            "https://www.youtube.com/watch?v=Omm5v-vcSTc",
            "https://www.youtube.com/watch?v=sBCd10lSiAc",
            "https://www.youtube.com/watch?v=9MonVpTi4ss",
            "https://www.youtube.com/watch?v=TvLOf3jbkWA",
            "https://www.youtube.com/watch?v=MolVHCoh624",
            "https://www.youtube.com/watch?v=dTZo-77jHPs",
            "https://www.youtube.com/watch?v=QbGBtc0heKA",
            "https://www.youtube.com/watch?v=70xR0LNkfc4&t=12s",
            "https://www.youtube.com/watch?v=zfXajq1Q0UA",
            "https://www.youtube.com/watch?v=_3gS8-jIl-U",
            "https://www.youtube.com/watch?v=TJW0vRBuSp8",
            "https://www.youtube.com/watch?v=za1WYM0QtVc",
            "https://www.youtube.com/watch?v=EMc4skQgymc",
            "https://www.youtube.com/watch?v=HXiTYKRgQA8",
            "https://www.youtube.com/watch?v=Vooi5EhXGlM",
            "https://www.youtube.com/watch?v=cE4Q4Nf-Giw",
            "https://www.youtube.com/watch?v=I3uDAXV42y4",
            "https://www.youtube.com/watch?v=JNpbV7g-81M",
            "https://www.youtube.com/watch?v=l3tyZ1uGvlg"
    );

    private List<String> hitsVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=OpAp8ATP6Jc",
            "https://www.youtube.com/watch?v=R_pCB8xOJJA&t=2s",
            "https://www.youtube.com/watch?v=13A6ZK4GoJk&t=9s",
            "https://www.youtube.com/watch?v=kdrWntWgU4o&t=7s",
            "https://www.youtube.com/watch?v=TfwwHu5tf2c",
            "https://www.youtube.com/watch?v=4d4TYjiCQyo",
            "https://www.youtube.com/watch?v=Q_NAFQ4wy5E",
            "https://www.youtube.com/watch?v=RDXTC_zlU7U&t=33s",
            "https://www.youtube.com/watch?v=bSRmwy8E-zs&t=1s",
            "https://www.youtube.com/watch?v=cks1UABb1tM",
            "https://www.youtube.com/watch?v=kSbI-dfsPQc",
            "https://www.youtube.com/watch?v=NxR1iOzxnxI",
            "https://www.youtube.com/watch?v=g1cs3VcUKrw",
            "https://www.youtube.com/watch?v=tRxWRH1GGFI",
            "https://www.youtube.com/watch?v=p5C1cB-Wse8",
            "https://www.youtube.com/watch?v=qK0Wh-qzBi0",
            "https://www.youtube.com/watch?v=XCx1a6kI758",
            "https://www.youtube.com/watch?v=R_pCB8xOJJA&t=2s",
            "https://www.youtube.com/watch?v=PKgN2wapnZw",
            "https://www.youtube.com/watch?v=AyY9vRPxoOk",
            "https://www.youtube.com/watch?v=rsuIbQKwrSQ",
            "https://www.youtube.com/watch?v=xENosSQBMCI",
            "https://www.youtube.com/watch?v=LK-d8ipfigo",
            "https://www.youtube.com/watch?v=NqGQMlF4s8A",
            "https://www.youtube.com/watch?v=l_DPTJMDoMU",
            "https://www.youtube.com/watch?v=VpQwva8NVz4",
            "https://www.youtube.com/watch?v=jbKiJR9Vk5w",
            "https://www.youtube.com/watch?v=3mJawVvyXlA",
            "https://www.youtube.com/watch?v=V7KoNnjtyPI",
            "https://www.youtube.com/watch?v=sk_f12VfnIc",
            "https://www.youtube.com/watch?v=Fu99wteHfHM"
    );

    private List<String> memeVideos = Arrays.asList(
            "https://www.youtube.com/watch?v=0qi5wbJX5hM",
            "https://www.youtube.com/watch?v=TH2_kR9b-qI",
            "https://www.youtube.com/watch?v=VvWUmypNg5Y",
            "https://www.youtube.com/watch?v=uUuqBg0Ignk&t=101s",
            "https://www.youtube.com/watch?v=NVloZAvW5WA",
            "https://www.youtube.com/watch?v=o5qs8wa_x_s&t=16s",
            "https://www.youtube.com/watch?v=-xIHzbjTMtQ&t=2s",
            "https://www.youtube.com/watch?v=lv4FO8ZPa5Y",
            "https://www.youtube.com/watch?v=Pm65-rdIjII",
            "https://www.youtube.com/watch?v=aRN18qxN8Mk",
            "https://www.youtube.com/watch?v=CL_hebxClls",
            "https://www.youtube.com/watch?v=M5NzYUhwjdc",
            "https://www.youtube.com/watch?v=1iSf_ELVFfQ",
            "https://www.youtube.com/watch?v=_cToTmOrQ0s",
            "https://www.youtube.com/watch?v=6ionu_cbSOI",
            "https://www.youtube.com/watch?v=jWDwqyIOnoA",
            "https://www.youtube.com/watch?v=DIPEJr3rtOY",
            "https://www.youtube.com/watch?v=TwV8Gki6XJM",
            "https://www.youtube.com/watch?v=aprJVHfSuO4",
            "https://www.youtube.com/watch?v=YHNnVSjI0hU",
            "https://www.youtube.com/watch?v=oO7MTJAsC2o",
            "https://www.youtube.com/watch?v=SWUsqz7nPn0",
            "https://www.youtube.com/watch?v=WqvpvcAlBvU",
            "https://www.youtube.com/watch?v=Z4oRFcL5mP8",
            "https://www.youtube.com/watch?v=6DqvkGL8NkQ",
            "https://www.youtube.com/watch?v=UMiouN1L9Vo",
            "https://www.youtube.com/watch?v=OBK8ETxAn6E",
            "https://www.youtube.com/watch?v=Fv00m7ZAWmo",
            "https://www.youtube.com/watch?v=FYeDgnKbC2M",
            "https://www.youtube.com/watch?v=1CwYWeUrabw",
            "https://www.youtube.com/watch?v=Cmqax_NYfmc",
            "https://www.youtube.com/watch?v=mphEKjgg4rA",
            "https://www.youtube.com/watch?v=EZgBcwx11YM",
            "https://www.youtube.com/watch?v=mbxYHemHTVo",
            "https://www.youtube.com/watch?v=RJfJVegQVFA",
            "https://www.youtube.com/watch?v=QVLZ2ZF2fG8",
            "https://www.youtube.com/watch?v=eubIQeqPUPQ"
    );

    /**
     * Some entries here also appear in the dance and hits lists; those videos are fetched once per
     * list they appear in.
     */
    private List<String> songList = Arrays.asList(
            "https://www.youtube.com/watch?v=0LDyiazm6Lk",
            "https://www.youtube.com/watch?v=eUWTieiUtVQ",
            "https://www.youtube.com/watch?v=1oORNJ8bkg4&t=2s",
            "https://www.youtube.com/watch?v=ZblzEyAYJ2E&t=219s",
            "https://www.youtube.com/watch?v=YfpnmNTTvrw",
            "https://www.youtube.com/watch?v=Fp12gsY87h8&t=1s",
            "https://www.youtube.com/watch?v=qK0Wh-qzBi0",
            "https://www.youtube.com/watch?v=lp9RkgdQg8Q",
            "https://www.youtube.com/watch?v=kdrWntWgU4o&t=7s",
            "https://www.youtube.com/watch?v=TfwwHu5tf2c",
            "https://www.youtube.com/watch?v=cks1UABb1tM",
            "https://www.youtube.com/watch?v=wJOmOsVAeZA",
            "https://www.youtube.com/watch?v=oc9KPg9HqCA",
            "https://www.youtube.com/watch?v=o3QisKbfQDw",
            "https://www.youtube.com/watch?v=Eu9Y8whvkbc",
            "https://www.youtube.com/watch?v=a6WwzdZKuW8",
            "https://www.youtube.com/watch?v=eZqvNnVt88g",
            "https://www.youtube.com/watch?v=V7k2idE-8sw",
            "https://www.youtube.com/watch?v=VIGxJZFRjq4",
            "https://www.youtube.com/watch?v=Aua4By-mLr4",
            "https://www.youtube.com/watch?v=X_pnXqeQj7Q",
            "https://www.youtube.com/watch?v=nPRTAu3X4KQ",
            "https://www.youtube.com/watch?v=NBvrOPt1iK8",
            "https://www.youtube.com/watch?v=zO2RKJveDdU",
            "https://www.youtube.com/watch?v=nTp-scWT8S4",
            "https://www.youtube.com/watch?v=NqGQMlF4s8A",
            "https://www.youtube.com/watch?v=D0tza-Fg_WQ",
            "https://www.youtube.com/watch?v=rMUn-T7WCrc",
            "https://www.youtube.com/watch?v=e5dqEQfwYDg",
            "https://www.youtube.com/watch?v=KKsNfkmgmmA",
            "https://www.youtube.com/watch?v=yJH1k84zl4g",
            "https://www.youtube.com/watch?v=LG6K5dA_W2w",
            "https://www.youtube.com/watch?v=p5C1cB-Wse8",
            "https://www.youtube.com/watch?v=4d4TYjiCQyo&t=10s",
            "https://www.youtube.com/watch?v=sL8UqPYwHDk",
            "https://www.youtube.com/watch?v=2nGJFNJy91k",
            "https://www.youtube.com/watch?v=SkLc19bnJCc"
    );


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any extraction starts, so anything reached from a callback can already
        // use getInstance.
        instance = this;
        // The order of these calls only sets the order in which jobs are started. No category
        // waits for another, and each callback writes only to the list and LiveData it was given.
        initDanceList();
        initFunnyList();
        initAnimList();
        initCringeList();
        initHitsList();
        initMemeList();
        initOhNaNaList();
        initSongList();
    }

    /**
     * Returns the Application object as a process-wide singleton; callers need no Context to reach
     * the feeds.
     */
    public static App getInstance() {
        return instance;
    }


    /**
     * Starts one extraction per dance URL and returns at once without waiting for any result. An
     * empty URL list would start no job, and the LiveData would then never receive a value.
     */
    private void initDanceList() {
        for (int i = 0; i < danceList.size(); i++) {

            // The URL list, the LiveData and the plain list must belong to the same category, or
            // models would be posted under the wrong feed.
            extractYoutubeUrl(danceList.get(i), downloadedDanceList, listDance);
        }
    }

    /**
     * Same pattern for the funny feed: each URL starts its own extraction into listFunny and
     * downloadedFunnyList.
     */
    private void initFunnyList() {
        for (int i = 0; i < funnyVideos.size(); i++) {

            extractYoutubeUrl(funnyVideos.get(i), downloadedFunnyList, listFunny);
        }
    }

    /**
     * The field read here is ohNaNaNaVideos, and results go to listOhNaNa and
     * downloadedOhNaNaList.
     */
    private void initOhNaNaList() {
        for (int i = 0; i < ohNaNaNaVideos.size(); i++) {

            extractYoutubeUrl(ohNaNaNaVideos.get(i), downloadedOhNaNaList, listOhNaNa);
        }
    }

    /**
     * Anim feed; the loop only starts jobs, and entries appear later as callbacks run.
     */
    private void initAnimList() {
        for (int i = 0; i < animVideos.size(); i++) {

            extractYoutubeUrl(animVideos.get(i), downloadedAnimList, listAnim);
        }
    }

    /**
     * Cringe feed; one job per URL, with no limit on how many jobs run.
     */
    private void initCringeList() {
        for (int i = 0; i < cringeVideos.size(); i++) {

            extractYoutubeUrl(cringeVideos.get(i), downloadedCringeList, listCringe);
        }
    }

    /**
     * Hits feed; a URL repeated in hitsVideos produces two entries in listHits.
     */
    private void initHitsList() {
        for (int i = 0; i < hitsVideos.size(); i++) {

            extractYoutubeUrl(hitsVideos.get(i), downloadedHitsList, listHits);
        }
    }

    /**
     * Meme feed; the list size sets the number of extraction jobs started.
     */
    private void initMemeList() {
        for (int i = 0; i < memeVideos.size(); i++) {

            extractYoutubeUrl(memeVideos.get(i), downloadedMemeList, listMeme);
        }
    }

    /**
     * Song feed, the last one started from onCreate.
     */
    private void initSongList() {
        for (int i = 0; i < songList.size(); i++) {

            extractYoutubeUrl(songList.get(i), downloadedSongList, listSong);
        }
    }


    /**
     * Starts one asynchronous extraction per URL. When it completes, the callback appends one
     * VideoModel to the given list and republishes that list.
     */
    private void extractYoutubeUrl(String youtubeUrl, MutableLiveData<List<VideoModel>> downloadedList, List<VideoModel> videoList) {
        // An anonymous YouTubeExtractor subclass is created per URL. It captures downloadedList
        // and videoList, so each callback knows where to store its result without any other
        // lookup.
        new YouTubeExtractor(this) {
            @Override
            protected void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                // Stays null unless one of the checked stream entries has a non-null URL.
                String downloadUrl = null;
                // A null map skips everything below, so that URL adds no model and triggers no
                // post. The category then simply has one entry fewer. videoMeta is only read
                // inside this guard.
                if (sparseArray != null) {
                    // Try the stream itags in order of preference: 17..22, then 16
                    if (sparseArray.get(17) != null) {
                        // An entry can exist with a null URL. That case falls through to the next
                        // candidate instead of storing null.
                        if (sparseArray.get(17).getUrl() != null) {
                            downloadUrl = sparseArray.get(17).getUrl();
                        }
                    }
                    // The downloadUrl == null test keeps the earliest match. For example, if 17 is
                    // absent and both 18 and 22 have URLs, 18 is chosen and 22 is never read.
                    if (downloadUrl == null && sparseArray.get(18) != null) {
                        if (sparseArray.get(18).getUrl() != null) {
                            downloadUrl = sparseArray.get(18).getUrl();
                        }
                    }
                    if (downloadUrl == null && sparseArray.get(19) != null) {
                        if (sparseArray.get(19).getUrl() != null) {
                            downloadUrl = sparseArray.get(19).getUrl();
                        }
                    }
                    if (downloadUrl == null && sparseArray.get(20) != null) {
                        if (sparseArray.get(20).getUrl() != null) {
                            downloadUrl = sparseArray.get(20).getUrl();
                        }
                    }
                    if (downloadUrl == null && sparseArray.get(21) != null) {
                        if (sparseArray.get(21).getUrl() != null) {
                            downloadUrl = sparseArray.get(21).getUrl();
                        }
                    }
                    if (downloadUrl == null && sparseArray.get(22) != null) {
                        if (sparseArray.get(22).getUrl() != null) {
                            downloadUrl = sparseArray.get(22).getUrl();
                        }
                    }
                    // Checked last. If none of the seven keys yields a URL, downloadUrl remains
                    // null, and the model below is still created with a null stream URL.
                    if (downloadUrl == null && sparseArray.get(16) != null) {
                        if (sparseArray.get(16).getUrl() != null) {
                            downloadUrl = sparseArray.get(16).getUrl();
                        }
                    }

                    // The thumbnail is picked the same way, first non-null wins, in this order:
                    // high quality, max resolution, medium, standard, then the default thumbnail
                    // URL. If all five are null, videoThumb stays null.
                    String videoThumb = null;
                    if (videoMeta.getHqImageUrl() != null) {
                        videoThumb = videoMeta.getHqImageUrl();
                    }
                    if (videoThumb == null && videoMeta.getMaxResImageUrl() != null) {
                        videoThumb = videoMeta.getMaxResImageUrl();
                    }

                    if (videoThumb == null && videoMeta.getMqImageUrl() != null) {
                        videoThumb = videoMeta.getMqImageUrl();
                    }
                    if (videoThumb == null && videoMeta.getSdImageUrl() != null) {
                        videoThumb = videoMeta.getSdImageUrl();
                    }

                    if (videoThumb == null && videoMeta.getThumbUrl() != null) {
                        videoThumb = videoMeta.getThumbUrl();
                    }
                    // The title is taken as given and may be null; VideoModel receives it
                    // unchanged.
                    String videoTitle = videoMeta.getTitle();
                    // Passed to timeConversion as a count of seconds to build the display string.
                    long videoDuration = videoMeta.getVideoLength();

                    // The arguments are title, thumbnail, stream URL, formatted duration, and a
                    // final flag that is always false here. The list grows in whatever order the
                    // callbacks run, not in the order of the URL list.
                    videoList.add(new VideoModel(videoTitle, videoThumb, downloadUrl, timeConversion(videoDuration), false));
                    // postValue hands the value to the main thread. If several posts happen before
                    // it runs, observers get only the last one. Nothing is lost, because every
                    // post carries the same list object with all entries added so far.
                    downloadedList.postValue(videoList);
                }
            }
        }.extract(youtubeUrl, true, true);
    }

    /**
     * Formats a second count as two-digit groups, dropping the hour group when it is zero. For
     * example, 3725 gives "01 : 02 : 05", 125 gives "02 : 05", and 0 gives "00 : 00".
     */
    private String timeConversion(long seconds) {

        String convertedSeconds;
        String convertedMinutes;
        String convertedHours;

        // The "00" pattern pads to at least two digits but never truncates. An hour count of 100
        // or more prints three or more digits.
        NumberFormat f = new DecimalFormat("00");
        // Integer division; 3725 / 3600 gives 1.
        long hour = (seconds / 3600);
        // Dividing by 60 first gives total minutes, and the modulo drops whole hours. For 3725, 62
        // % 60 gives 2.
        long mins = (seconds / 60) % 60;
        // The remainder after whole minutes; 3725 % 60 gives 5.
        long secs = seconds % 60;
        convertedSeconds = f.format(secs);
        convertedMinutes = f.format(mins);
        convertedHours = f.format(hour);

        // Only the hour group is conditional; minutes and seconds are always shown, so a 5-second
        // video reads "00 : 05".
        if (hour > 0) {
            // The groups are joined with a space-colon-space separator rather than a bare colon.
            return convertedHours + " : " + convertedMinutes + " : " + convertedSeconds;
        } else {
            return convertedMinutes + " : " + convertedSeconds;
        }
    }
}
