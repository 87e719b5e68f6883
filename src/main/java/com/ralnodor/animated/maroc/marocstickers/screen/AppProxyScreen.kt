/*
 * Shows a screen where the user picks which installed apps go through the proxy: either all apps
 * or a chosen set. When the screen enters composition, the saved selection in
 * MainViewModel.allAppProxys is copied into a local state list. Checkbox and grid taps edit only
 * that copy. The top-bar button compares the copy with the saved list and then stops the VPN,
 * returns straight to Home, or shows a loading dialog whose effect saves the copy and reapplies
 * the current node. drawableToBitmap and DrawableToBitmapPainter turn each app's icon Drawable
 * into a bitmap image for the grid.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ralnodor.animated.maroc.marocstickers.AppInfo
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.vcompsable.LoadingDialog
import kotlinx.coroutines.delay

/**
 * stopVpn is called only when the top-bar button is tapped while connected and the working copy
 * differs from the saved list.
 */
@Composable
fun AppProxyScreen(navController: NavHostController, viewModel: MainViewModel,stopVpn: () -> Unit) {
    val context = LocalContext.current
    // Working copy of the selection. An empty list is what the "Proxy all apps" checkbox treats as
    // checked.
    val appProxys = remember { mutableStateListOf<AppInfo>() }
    // Recomputed on every recomposition, ignoring order. Saved [A, B] against local [B, A] gives
    // sizes 2 and 2 and an intersection {A, B} of size 2, so the two are equal. Local [A] gives
    // sizes 2 and 1, so they are not equal.
    val areEqual =  viewModel.allAppProxys.size == appProxys.size && viewModel.allAppProxys.intersect(appProxys).size == viewModel.allAppProxys.size
    // Collected as state, so the grid and the "Proxy all apps" action always see the latest app
    // list. mCurrNodeItem is the node handed back to setCurrNodeItem when the dialog saves.
    val mCurrAppItems  by viewModel.currAppItems.collectAsState()
    val mCurrNodeItem  by viewModel.currNodeItem.collectAsState()
    // Set only by the top-bar button and cleared by the dialog effect once it has navigated.
    var  showDialog by remember {
        mutableStateOf(false)
    }


    // Keyed on a constant, so this runs once while the screen stays in composition. Edits stay in
    // the local list until confirm or disposal, whatever way the screen is left.
    DisposableEffect(key1 = true) {
        // Sets the shared firstProxy flag each time the screen enters composition. Nothing on this
        // screen resets it.
        com.ralnodor.animated.maroc.marocstickers.comm.Common.firstProxy=true
        FirebaseAnaUtils.logEvent("AppProxyScreen")
        viewModel.getAllAppInfos(context)
        // Effects run after the first composition is applied, so the first frame reads an empty
        // copy before this seeding takes effect.
        appProxys.addAll(viewModel.allAppProxys)
        onDispose {
            // The local edits are written back as a set, which drops duplicate AppInfo entries.
            // The saved list is only replaced here and on confirm, never during editing.
            viewModel.allAppProxys.clear()
            viewModel.allAppProxys.addAll(appProxys.toSet())
        }
    }

    Scaffold (modifier = Modifier
        .fillMaxSize(),
        topBar = {
            Row(modifier= Modifier
                .statusBarsPadding()
                .padding(topBarPadding),horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically){
                Image(
                    painter = painterResource(id = R.mipmap.back_icon),
                    contentDescription = "back",
                    modifier= Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            navController.navigateUp()
                        }
                )
                Text(
                    text = "App Proxy",
                    modifier= Modifier.weight(1f),
                    color = Color(
                        0xFFFFFFFF
                    ),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Four cases. Changed and connected: stop the VPN, then show the dialog. Changed
                // and disconnected: show the dialog. Unchanged and connected: go straight back to
                // Home. Unchanged and disconnected: show the dialog.
                Box(modifier = Modifier.padding(topBarIconPadding).clickable {
                    if (!areEqual){ if(com.ralnodor.animated.maroc.marocstickers.comm.Common.mConnectStateBoolean) {
                       stopVpn()
                    }} else {
                        if(com.ralnodor.animated.maroc.marocstickers.comm.Common.mConnectStateBoolean) {
                            // Nothing needs reapplying, so it pops to Home without saving.
                            // onDispose still writes the unchanged copy back.
                            navController.popBackStack(Routes.Home.route, inclusive = false, saveState = false)
                            return@clickable
                        }
                    }
                    showDialog=true

                },contentAlignment = Alignment.TopStart){
                    Image(
                        painter = painterResource(id = R.mipmap.conon),
                        contentDescription = "conn",
                    )
                    // The guide animation overlays the button only while the working copy has
                    // unsaved differences.
                    if (!areEqual){
                        LottieLoader("guide.json", modifier =Modifier.size(28.dp).align(Alignment.BottomEnd)  )
                    }

                }
            }
        },
     ) { paddingValues ->
        Box( modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Image(
                painter = painterResource(id = R.mipmap.bgbg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier
                .padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top) {

                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement =  Arrangement.Start) {
                    Text("Proxy all apps", color = Color.White)
                    // The checked state is derived from the list and not stored. Checking clears
                    // the copy. Unchecking fills it with every listed app, so 12 listed apps
                    // become 12 selected entries.
                    Checkbox(appProxys.isEmpty(), {
                        if (it)
                            appProxys.clear()
                        else
                            appProxys.addAll(mCurrAppItems)
                    })
                }
                Text("Or only proxy apps selected:", color = Color.White)
                LazyVerticalGrid(GridCells.Fixed(2),contentPadding = PaddingValues(8.dp)
                ) {
                    itemsIndexed(
                        mCurrAppItems
                    ) { inde,item ->
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 10.dp)
                                .clickable {
                                    // Matching is by packageName rather than AppInfo equality, so
                                    // an entry with the same package but other differing fields
                                    // still counts as selected.
                                    if (appProxys.any { it.packageName == item.packageName }) {
                                        com.ralnodor.animated.maroc.marocstickers.comm.logi( "AppProxyScreen1: ${appProxys.toList()}")
                                        // removeIf drops every entry with this package, so a
                                        // duplicate left over from "Proxy all apps" is removed in
                                        // one tap.
                                        appProxys.removeIf { it.packageName ==item.packageName }
                                    } else {
                                        com.ralnodor.animated.maroc.marocstickers.comm.logi( "AppProxyScreen2: ${appProxys.toList()}")
                                        appProxys.add(item)
                                    }
                                },//保持每个图标之间的间距
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // The background uses the same packageName test as the click
                                    // handler, so the highlight always matches what a tap will do.
                                    Image(
                                        painter = painterResource(id = if(appProxys.any { it.packageName ==item.packageName }) R.mipmap.xinxuan else R.mipmap.weuxuanzhong),
                                        contentDescription = ""
                                    )
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        // 获取图标
                                        val icon = item.icon
                                        // 如果图标不为空，则显示它
                                        icon?.let {
                                            // Icons with no intrinsic size produce no image, so
                                            // only the app name shows in that cell.
                                            DrawableToBitmapPainter(it)
                                        }

                                        // 显示应用的名称
                                        item.appName?.let {
                                            androidx.compose.material3.Text(
                                                text = it,
                                                color = altTitleText,
                                                fontSize = 12.sp
                                            )
                                        }
                                    }

                                }
                            }

                    }

                }





            }
        }
    }
    if (showDialog) {
        LoadingDialog()
        // Keyed on showDialog, so the effect restarts each time the flag turns true. After a 1000
        // ms pause it saves the selection and reapplies the current node with true (Home connects
        // it before this screen is disposed). It then pops back to Home and clears the flag.
        LaunchedEffect(key1 = showDialog) {
            if (showDialog) {
                delay(1000)
                viewModel.allAppProxys.clear()
                viewModel.allAppProxys.addAll(appProxys.toSet())
                viewModel.setCurrNodeItem(mCurrNodeItem, true)
                navController.popBackStack(Routes.Home.route, inclusive = false, saveState = false)
                // Clearing the flag removes both the dialog and this effect from composition on
                // the next recomposition.
                showDialog=false
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun AppProxyPreview(){
    // Preview with a fresh nav controller, a default MainViewModel and a no-op stopVpn.
    AppProxyScreen(navController= rememberNavController() , viewModel= viewModel(), stopVpn = {})
}

@Composable
fun DrawableToBitmapPainter(drawable: Drawable) {
    // The conversion runs again on every recomposition of this composable.
    val painter = drawableToBitmap(drawable)?.asImageBitmap()

    // When drawableToBitmap returns null, nothing is emitted and the slot takes no space.
    painter?.let {
        Image(
            bitmap = it,
            contentDescription = "\u63cf\u8ff0\u4fe1\u606f",
            modifier = Modifier.size(60.dp)
        )
    }
}

fun drawableToBitmap(drawable: Drawable): Bitmap? {
    // Drawables such as a plain color report -1 for their intrinsic size, and Bitmap.createBitmap
    // throws for widths or heights of zero or less, so those cases return null.
    if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        return null
    }
    // Sized to the intrinsic dimensions at 4 bytes per pixel. A 96 by 96 icon needs 96 × 96 × 4 =
    // 36,864 bytes.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Without bounds the drawable would draw into an empty rectangle. These bounds stretch it
    // across the whole bitmap.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
