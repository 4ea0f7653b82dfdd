/*
 * Adapter for a RecyclerView of videos, binding each VideoModel's thumbnail (loaded by Picasso),
 * title, duration and star icon into a video_item row. Tapping a row starts PlayerActivity with
 * the video URL. Tapping the star first calls the registered listener, then redraws the star from
 * the model's isFavorite flag, so the icon shows whatever the listener left there. setList swaps
 * in a new list and redraws every row.
 */
package com.calnero

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

// Intent extra key carrying the video URL to PlayerActivity
const val VIDEO_TAG = "key"

class VideosAdapter : RecyclerView.Adapter<VideosAdapter.VideoHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private var list = emptyList<VideoModel>()
    /**
     * Null until setOnFavoriteButton is called; until then a star tap only redraws the icon.
     */
    private var callback: OnFavoriteButtonListener? = null

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens rather than when the holder is
                // created, so a reused holder opens its current item.
                val url = list[adapterPosition].videoUrl
                openVideoPlayer(url, it.context)
            }
            itemView.findViewById<ImageView>(R.id.add_favorite).setOnClickListener {
                callback?.onClick(adapterPosition, list[adapterPosition])
                // Checked after the callback, so a flag changed by the listener is reflected
                // immediately.
                if (list[adapterPosition].isFavorite) {
                    itemView.findViewById<ImageView>(R.id.add_favorite)
                        .setBackgroundResource(R.drawable.ic_star_full)
                } else {
                    itemView.findViewById<ImageView>(R.id.add_favorite)
                        .setBackgroundResource(R.drawable.ic_star)
                }
            }
        }

        fun openVideoPlayer(url: String?, context: Context) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(VIDEO_TAG, url)
            // The interstitial is shown only if it has already loaded; the player starts either
            // way.
            if (MainActivity.mInterstitialAd.isLoaded) {
                MainActivity.mInterstitialAd.show()
            }
            context.startActivity(intent)
        }
    }

    interface OnFavoriteButtonListener {
        fun onClick(position: Int, videoModel: VideoModel)
    }

    fun setOnFavoriteButton(callbacks: OnFavoriteButtonListener) {
        callback = callbacks
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = list[holder.adapterPosition]

        if (item.isFavorite) {
            holder.itemView.findViewById<ImageView>(R.id.add_favorite)
                .setBackgroundResource(R.drawable.ic_star_full)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.add_favorite)
                .setBackgroundResource(R.drawable.ic_star)
        }

        holder.itemView.findViewById<TextView>(R.id.title).text = item.name
        holder.itemView.findViewById<TextView>(R.id.duration).text = item.durationModel
        Picasso.get().load(item.imageUrl).placeholder(R.drawable.app_logo)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
    }

    fun setList(list: List<VideoModel>) {
        this.list = list
        // Rebinds every row, because no item-level change information is passed.
        notifyDataSetChanged()
    }
}
