/*
 * Builds the content of a navigation drawer: a full-size background, a close button, a header with
 * icons and the app version, and a scrolling list of entries taken from the top-level `menus`
 * list. Each entry's lambda gets the current `Context` and the `NavHostController`, so it can
 * either call an `AndroidUser` helper or navigate to a route. Closing goes through the caller's
 * `DrawerState` inside the caller's `CoroutineScope`.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.screen.MenuTitleText
import com.ralnodor.animated.maroc.marocstickers.screen.topBarPadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Menu entries in display order. Each lambda takes `(Context, NavHostController)`, as invoked in
 * the list below, and ignores the argument it does not need with `_`.
 */
val menus = listOf(
    MenuContent(name = "Rate Us", function = { context, _ -> AndroidUser.rateUs(context = context) }),
    MenuContent(name = "Share with friends", function = { context, _ ->
        AndroidUser.shareApp(
            context = context
        )
    }),
    MenuContent(name = "Feedback", function = { context, _ ->
        AndroidUser.feedbackEmail(
            context = context
        )
    }),
    MenuContent(
        name = "Privacy Policy",
        function = { context, _ -> AndroidUser.gotoPrivacy(context = context) }),
    MenuContent(
        name = "App Proxy",
        function = { _, controller -> controller.navigate(Routes.AppProxy.route) })

)


@Composable
fun DrawerLayout(
    viewModel: MainViewModel,
    modifier: Modifier,
    navController: NavHostController,
    drawerState: DrawerState,
    scope: CoroutineScope
) {
    val context = LocalContext.current
    // `remember` caches the value of `drawerState.isOpen` from the first composition, so later
    // changes to the drawer do not update this state unless it is written elsewhere.
    val transition = remember { mutableStateOf(drawerState.isOpen) }
    val transitionTrans = updateTransition(targetState = transition.value, label = "Button Transition")
    // Animates over 500 ms toward 50.dp while the target state is false (closed) and toward 0.dp
    // while it is true (open).
    val animatedPadding = transitionTrans.animateDp(transitionSpec = {
        tween(durationMillis = 500)
    }, label = "Button Size") { isMenuOpen ->
        if (!isMenuOpen) 50.dp else 0.dp
    }

    // Both values are in dp from the current configuration and are compared below to choose the
    // end inset.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp


    // The end padding leaves part of the screen uncovered. For a 400x800 portrait screen, 400 <
    // 800 gives a 50.dp inset. For 800x400 landscape, or a square screen, the test fails and gives
    // 500.dp.
    Box(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = 0.dp, top = 0.dp, end = if (screenWidthDp < screenHeightDp) 50.dp else 500.dp)
        , contentAlignment = Alignment.TopStart
    ) {

        // The background is the Box's first child, so the column drawn after it sits on top.
        // `Crop` fills the Box while keeping the image's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.screen_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(topBarPadding)
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {

                Image(
                    painter = painterResource(id = R.drawable.close_button),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // `close()` is a suspend function that runs the closing animation, so it
                        // must be launched in a coroutine rather than called from the click
                        // handler.
                        scope.launch {
                            drawerState.close()
                        }
                    }
                )
            }


            // One header item comes first, followed by one row for each entry in `menus`.
            LazyColumn {

                item {
                    Column(
                        Modifier.fillMaxWidth().padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.maxi_zaj_stick_icon),
                            contentDescription = null
                        )

                        Image(
                            painter = painterResource(id = R.drawable.mm_approved),
                            contentDescription = null
                        )



                        // Shows the version string returned by `AndroidUser.getAppVer` with a "V "
                        // prefix, in white to show up over the background image.
                        Text(
                            "V " + AndroidUser.getAppVer(context = context),
                            fontSize = 12.sp,
                            color = Color.White
                        )


                    }
                }

                // Rows are keyed by position only. Tapping a row runs that entry's lambda with
                // this composable's `context` and `navController`.
                items(menus) { data ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.padding(5.dp).clickable {
                            data.function.invoke(context, navController)
                        }
                    ) {
                        // The `Box` centres both children, so `menu_bg` is drawn first and the
                        // title is laid over it.
                        Image(
                            painter = painterResource(id = R.drawable.menu_bg),
                            contentDescription = null
                        )
                        MenuTitleText(name = data.name)
                    }
                }

            }


        }


    }


}
