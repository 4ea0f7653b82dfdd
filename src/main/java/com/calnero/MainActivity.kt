/*
 * Shows one category of video items at a time in a two-column staggered grid and switches
 * categories from a navigation drawer. The activity keeps one backing list per category. Observers
 * on the application's LiveData clear and refill each list in place, then tell the shared adapter
 * to redraw, so the list the adapter currently holds shows new data without being set again.
 * Drawer selections go through openVideos, which hands the matching list to the adapter, and then
 * set the toolbar title. A banner and an interstitial ad are loaded in onCreate; the interstitial
 * lives in a companion field.
 */
package com.calnero

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.navigation.NavigationView

/**
 * Category keys that openVideos matches by string equality. LIST_FAVORITE has no branch there, so
 * passing it leaves the adapter on its current list.
 */
const val LIST_DANCE = "Dance"
const val LIST_FAVORITE = "Favorite"
const val LIST_SONG = "Song"
const val LIST_FUNNY = "Funny"
const val LIST_CRINGE = "Cringe"
const val LIST_HITS = "Hits"
const val LIST_MEME = "Meme"
const val LIST_ANIM = "Anim"
const val LIST_OHNANA = "OhNaNA"

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * One adapter serves every category; setList only changes which backing list it reads from.
     */
    private val adapter: VideosAdapter by lazy { VideosAdapter() }
    /**
     * These lists are only mutated in place, never reassigned here, so the reference already given
     * to the adapter stays the same object and shows refreshed items after notifyDataSetChanged.
     */
    private var listDance = arrayListOf<VideoModel>()
    private var listHits = arrayListOf<VideoModel>()
    private var listFunny = arrayListOf<VideoModel>()
    private var listCringe = arrayListOf<VideoModel>()
    private var listSong = arrayListOf<VideoModel>()
    private var listMeme = arrayListOf<VideoModel>()
    private var listAnim = arrayListOf<VideoModel>()
    private var listOhNaNa = arrayListOf<VideoModel>()
    private lateinit var adView: AdView

    companion object {
        /**
         * Reading this before initInterstitialAd has run throws
         * UninitializedPropertyAccessException; being in the companion, it outlives the activity
         * and is replaced on every onCreate.
         */
        lateinit var mInterstitialAd: InterstitialAd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Funny Videos"
        // Observing with this activity as owner delivers values only while it is started and
        // removes the observer on destroy. The current value is delivered on start, so lists
        // filled before the activity existed still appear.
        App.getInstance().downloadedAnimList.observe(this, Observer {
            listAnim.clear()
            listAnim.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedCringeList.observe(this, Observer {
            listCringe.clear()
            listCringe.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedDanceList.observe(this, Observer {
            listDance.clear()
            listDance.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedFunnyList.observe(this, Observer {
            listFunny.clear()
            listFunny.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedHitsList.observe(this, Observer {
            listHits.clear()
            listHits.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedMemeList.observe(this, Observer {
            listMeme.clear()
            listMeme.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedOhNaNaList.observe(this, Observer {
            listOhNaNa.clear()
            listOhNaNa.addAll(it)
            adapter.notifyDataSetChanged()
        })
        App.getInstance().downloadedSongList.observe(this, Observer {
            listSong.clear()
            listSong.addAll(it)
            adapter.notifyDataSetChanged()
        })
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The toggle ties the drawer to the toolbar's navigation button; syncState makes the
        // indicator match whether the drawer is open or closed.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)
        // The observers above deliver nothing until onStart, so the adapter is attached and given
        // its first list before any data arrives.
        initBanner()
        initInterstitialAd()
        initViewAndData()
    }

    private fun initInterstitialAd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-3940256099942544/1033173712"
        val adRequest = AdRequest.Builder()
        mInterstitialAd.loadAd(adRequest.build())
        // Each build() on the shared builder makes a fresh request, so after a close a new
        // interstitial starts loading and one is ready for the next show.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                mInterstitialAd.loadAd(adRequest.build())
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // A failed load is only logged; no further load is requested from here.
                Log.i("inAdsError", errorCode.toString())
            }
        }
    }

    private fun initBanner() {
        // The banner view comes from the layout, so activity_main must contain an AdView with this
        // id.
        adView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder()
        adView.loadAd(adRequest.build())
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.i("addError", errorCode.toString())
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adView.loadAd(adRequest.build())
            }
        }
    }

    private fun initViewAndData() {
        initRecyclerView()
        adapter.setOnFavoriteButton(object : VideosAdapter.OnFavoriteButtonListener {
            override fun onClick(position: Int, videoModel: VideoModel) {
                // Flips the flag on the model object itself, which is shared by every list that
                // holds it. No notify is issued here; onResume's notifyDataSetChanged redraws the
                // items.
                videoModel.isFavorite = !videoModel.isFavorite
            }
        })
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Song is the default category, shown as empty until its observer fills the list.
        adapter.setList(listSong)
    }

    /**
     * Maps a category name's string resource id to a list key; ids not listed match no branch and
     * nothing changes.
     */
    private fun onCategoryClick(nameId: Int) {
        when (nameId) {
            R.string.anim -> openVideos(LIST_ANIM)
            R.string.cringe -> openVideos(LIST_CRINGE)
            R.string.dance -> openVideos(LIST_DANCE)
            R.string.funny_videos -> openVideos(LIST_FUNNY)
            R.string.hits -> openVideos(LIST_HITS)
            R.string.meme -> openVideos(LIST_MEME)
            R.string.oh_na_na_na -> openVideos(LIST_OHNANA)
            R.string.song -> openVideos(LIST_SONG)
        }
    }

    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
        // Runs in both branches, so after the drawer closes or the default back action runs, the
        // home screen is still launched.
        closeApp()
    }

    private fun closeApp() {
        // ACTION_MAIN with CATEGORY_HOME resolves to the device home screen, and NEW_TASK starts
        // it in its own task.
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.song -> {
                openVideos(LIST_SONG)
                supportActionBar?.title = "Song"
            }
            R.id.funny_videos -> {
                openVideos(LIST_FUNNY)
                supportActionBar?.title = "Funny"
            }
            R.id.hits -> {
                openVideos(LIST_HITS)
                supportActionBar?.title = "Hits"
            }
            R.id.cringe -> {
                openVideos(LIST_CRINGE)
                supportActionBar?.title = "Cringe"
            }
            R.id.dance -> {
                openVideos(LIST_DANCE)
                supportActionBar?.title = "Dance"
            }
            R.id.meme -> {
                openVideos(LIST_MEME)
                supportActionBar?.title = "Meme"
            }
            R.id.anim -> {
                openVideos(LIST_ANIM)
                supportActionBar?.title = "Anim"
            }
            R.id.oh_na_na -> {
                openVideos(LIST_OHNANA)
                supportActionBar?.title = "OhNaNA"
            }
        }
        // The drawer closes for every item, including ids that matched no branch above.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true displays the tapped item as selected in the drawer.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows so changes made while away, such as favorite flags, show on return.
        adapter.notifyDataSetChanged()

    }

    private fun openVideos(listName: String) {
        // An unknown name matches no branch, so the adapter keeps whatever list it had.
        when (listName) {
            LIST_SONG -> adapter.setList(listSong)
            LIST_FUNNY -> adapter.setList(listFunny)
            LIST_HITS -> adapter.setList(listHits)
            LIST_CRINGE -> adapter.setList(listCringe)
            LIST_DANCE -> adapter.setList(listDance)
            LIST_MEME -> adapter.setList(listMeme)
            LIST_ANIM -> adapter.setList(listAnim)
            LIST_OHNANA -> adapter.setList(listOhNaNa)

        }
    }
}
