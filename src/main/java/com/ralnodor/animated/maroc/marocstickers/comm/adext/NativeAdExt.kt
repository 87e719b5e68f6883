/*
 * Fills a NativeAdView from an AdUnifiedBinding: first each binding child is registered as the
 * matching asset view, then each asset is read from the ad and either written into its view or the
 * view is hidden. Reads that throw RemoteException call h_2.d() and yield null, so a failing read
 * is handled like a missing asset. Most missing assets make their view INVISIBLE, which keeps its
 * layout space, while a missing icon uses GONE. setNativeAd runs last, after every view has been
 * registered and filled.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext

import K.F0_2
import O.h_2
import T.b
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.measurement.g1_2
import com.ralnodor.animated.maroc.marocstickers.databinding.AdUnifiedBinding

object NativeAdExt {

    fun populateNativeAdView(nativeAd: b, unifiedAdBinding: AdUnifiedBinding){
        val nativeAdView: NativeAdView = unifiedAdBinding.root
        val mediaView: MediaView = unifiedAdBinding.adMedia

        // Every asset view is assigned here, before any content is read, so each of them is
        // registered by the time setNativeAd runs at the end.
        nativeAdView.mediaView = mediaView
        val headlineView: TextView = unifiedAdBinding.adHeadline
        nativeAdView.headlineView = headlineView
        val bodyView: TextView = unifiedAdBinding.adBody
        nativeAdView.bodyView = bodyView
        val callToActionView: Button = unifiedAdBinding.adCallToAction
        nativeAdView.callToActionView = callToActionView
        val iconView: ImageView = unifiedAdBinding.adAppIcon
        nativeAdView.iconView = iconView
        val priceView: TextView = unifiedAdBinding.adPrice
        nativeAdView.priceView = priceView
        val starRatingView: RatingBar = unifiedAdBinding.adStars
        nativeAdView.starRatingView = starRatingView
        val storeView: TextView = unifiedAdBinding.adStore
        nativeAdView.storeView = storeView
        val advertiserView: TextView = unifiedAdBinding.adAdvertiser
        nativeAdView.advertiserView = advertiserView

        // nativeAd must be an Ra at runtime, or this cast throws ClassCastException before any
        // content is filled.
        val ad = nativeAd as Ra
        val headline = try {
            ad.a.s()
        } catch (e: RemoteException) {
            h_2.d()
            null
        }
        // The headline view is never hidden; a null result from a failed read is shown by TextView
        // as empty text.
        headlineView.setText(headline)
        val assets = ad.a
        // When assets.j() is null or throws, mediaView keeps whatever media content it already had.
        val mediaContent: F0_2? =
            try {
                // j() is called once for the null check and again for the constructor, so a
                // RemoteException from either call ends in the catch below.
                if (assets.j() != null) {
                    F0_2(assets.j())
                } else {
                    null
                }
            } catch (e2: RemoteException) {
                h_2.d()
                null
            }
        if (mediaContent != null) {
            mediaView.mediaContent = mediaContent
        }

        // Populate other assets...
        if (nativeAd.a() == null) {
            bodyView.visibility = View.INVISIBLE

        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.setText(nativeAd.a())
        }

        val callToActionCheck = try {
            assets.q()
        } catch (e: RemoteException) {
            h_2.d()
            null
        }
        if (callToActionCheck == null) {
            callToActionView.visibility = View.INVISIBLE
        } else {
            callToActionView.visibility = View.VISIBLE
            // The value is read a second time for display; if only this read fails, the view stays
            // VISIBLE and shows empty text.
            val callToAction = try {
                assets.q()
            } catch (e: RemoteException) {
                h_2.d()
                null
            }
            callToActionView.setText(callToAction)
        }

        val icon: g1_2? = ad.c
        if (icon == null) {
            // GONE, unlike the INVISIBLE used for the other assets, so a missing icon gives up its
            // layout space.
            iconView.visibility = View.GONE
        } else {
            // The cast allows a null p, and setImageDrawable(null) clears the image; a p that is
            // not a Drawable throws ClassCastException.
            iconView.setImageDrawable(icon.p as Drawable?)
            iconView.visibility = View.VISIBLE
        }

        val priceCheck = try {
            assets.H()
        } catch (e: RemoteException) {
            h_2.d()
            null
        }
        if (priceCheck == null) {
            priceView.visibility = View.INVISIBLE
        } else {
            priceView.visibility = View.VISIBLE
            val price = try {
                assets.H()
            } catch (e: RemoteException) {
                h_2.d()
                null
            }
            priceView.setText(price)
        }

        val storeCheck = try {
            assets.w()
        } catch (e: RemoteException) {
            h_2.d()
            null
        }
        if (storeCheck == null) {
            storeView.visibility = View.INVISIBLE
        } else {
            storeView.visibility = View.VISIBLE
            val store = try {
                assets.w()
            } catch (e: RemoteException) {
                h_2.d()
                null
            }
            storeView.setText(store)
        }

        if (nativeAd.b() == null) {
            starRatingView.visibility = View.INVISIBLE
        } else {
            // The rating is set before the bar is shown, so a value such as 4.5 is already in
            // place when it becomes visible.
            starRatingView.rating = nativeAd.b()!!.toFloat()
            starRatingView.visibility = View.VISIBLE
        }

        val advertiserCheck = try {
            assets.m()
        } catch (e: RemoteException) {
            h_2.d()
            null
        }
        if (advertiserCheck == null) {
            advertiserView.visibility = View.INVISIBLE
        } else {
            val advertiser = try {
                assets.m()
            } catch (e: RemoteException) {
                h_2.d()
                null
            }
            advertiserView.setText(advertiser)
            advertiserView.visibility = View.VISIBLE
        }

        // Runs after every view is registered and filled, so the NativeAdView is handed fully
        // populated views.
        nativeAdView.setNativeAd(nativeAd)
    }
}
