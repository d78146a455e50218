/*
 * Shows a two-page onboarding walkthrough in a modal bottom sheet that opens as soon as
 * BottomSheetLayout enters the composition. BottomSheetLayout creates the pager state and sheet
 * state and passes both down through PagerContent to the two page composables, which use them to
 * change page or to hide the sheet. Hiding only animates the sheet state; a separate effect
 * watches visibility and then drops the sheet from the composition, so every way of closing ends
 * the same way. PagerContent draws the pages plus a row of dots that read the same pager state.
 */
package com.selvoro.receitasmobile.home.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.DrawableImage
import com.selvoro.receitasmobile.coreui.theme.RemoteImage
import com.selvoro.receitasmobile.coreui.theme.ThemeColors
import com.selvoro.receitasmobile.home.HomeDrawables
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hosts the sheet and owns the state that the pages share, so a button on one page can move the
 * pager or close the sheet for all of them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@Composable
fun BottomSheetLayout() {
    // Created here rather than inside the pager so that the dots and the page buttons all read and
    // drive a single instance.
    val pagerState = rememberPagerState()
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height resting point.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Starts true, so the sheet is shown on first composition, and only the effect below sets it
    // to false. Because it is held with remember, it goes back to true if this composable leaves
    // the composition and later re-enters it.
    var showSheet by remember { mutableStateOf(true) }
    // Dismiss requests start the hide animation instead of clearing showSheet directly; the effect
    // below removes the sheet once the animation has made it invisible.
    if (showSheet) ModalBottomSheet(
        onDismissRequest = {
            scope.launch { bottomSheetState.hide() }
        },
        sheetState = bottomSheetState,
    ) {
        // The same two states go down to the pages, so sheet and pager stay driven from one place.
        PagerContent(pagerState, bottomSheetState)
    }
    // Once shown and then hidden, by any route, the sheet leaves the composition, so that its
    // window no longer covers the screen.
    LaunchedEffect(bottomSheetState) {
        // isVisible is false before the opening animation runs, so dropWhile skips those first
        // false values and first then waits for the next false. For the sequence false, true,
        // false, this suspends until the third value. Without dropWhile, the first false would end
        // the wait at once and the sheet would be removed before it ever appeared.
        snapshotFlow { bottomSheetState.isVisible }.dropWhile { !it }.first { !it }
        showSheet = false
    }
}

/**
 * Stacks the horizontal pager over a centred row of page dots, both bound to the given pager
 * state.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
fun PagerContent(pagerState: PagerState, bottomSheetState: SheetState) {

    Column {
        // The pager has two pages, and the when block maps index 0 and index 1 to the two content
        // composables.
        HorizontalPager(
            count = 2,
            state = pagerState,
        ) { page ->
            when (page) {
                0 -> {
                    SheetContent1(pagerState, bottomSheetState)
                }
                1 -> {
                    SheetContent2(pagerState, bottomSheetState)
                }
            }
        }

        // Page indicator dots
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .align(Alignment.CenterHorizontally)
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // pageCount comes from the pager, so the number of dots follows the count passed to
            // HorizontalPager, which is two here.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) ThemeColors.blush else Color.Transparent
                // The clip comes before background, so the colour fills a circle rather than a
                // square.
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

/**
 * First page: a header image with a close icon over it, a headline, and a button that changes the
 * pager page.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@Composable
fun SheetContent1(pagerState: PagerState, bottomSheetState: SheetState) {
    // Click handlers are not coroutines, so this scope is needed to call the suspending hide and
    // scrollToPage functions.
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                // Both pages use the same fixed 230dp header height, so the text below starts at
                // the same position on either page.
                RemoteImage(
                    url = "https://media4.giphy.com/media/v1.Y2lkPTc5MGI3NjExdHk4ank3cXNuaDhyNHFsM3B1YXFpMzVydG0zZDU3dzJmNWJuZWdweiZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/N6Jw5YHGJVnZDaRuo0/giphy.gif", 
                    contentDescription = "Imagem de um gif ilustrando o salvar receitas",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                )

                // Drawn after the image inside the same Box and aligned TopEnd, so the icon sits
                // on top of the image's upper-right corner.
                DrawableImage(
                    drawable = HomeDrawables.ic_cancel,
                    contentDescription = "Fechar",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(32.dp)
                        .clickable {
                            // Only animates the sheet closed; BottomSheetLayout's effect then
                            // takes it out of the composition.
                            scope.launch {
                                bottomSheetState.hide()
                            }
                        }
                )
            }

            // The explicit fontSize takes precedence over the size in titleStyle, and a headline
            // that runs too long ends in an ellipsis.
            Text(
                text = "Salve suas receitas favoritas para ver quando quiser",
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 10.dp),
                color = ThemeColors.navy,
                fontSize = 32.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.titleStyle
            )
            
            IconButton(
                onClick = {
                    scope.launch {
                        // scrollToPage jumps to the page without animation, unlike
                        // animateScrollToPage.
                        pagerState.scrollToPage(2)
                    }
                },
                modifier = Modifier.padding(8.dp).align(Alignment.End).size(32.dp)
            ) {
                DrawableImage(HomeDrawables.ic_button_brand, "Fechar")
            }
        }
    }
    
}

/**
 * Second page: the same header and close icon, a headline and hint text, and a bottom row holding
 * a back button and a second close control.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class
)
@Composable
fun SheetContent2(pagerState: PagerState, bottomSheetState: SheetState) {
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                RemoteImage(
                    url = "https://media0.giphy.com/media/v1.Y2lkPTc5MGI3NjExeWVnYjZhdzc0dzV4NDNpenp2Y3l5cjFxOWtncTY0Nm81aGp4ODV3OCZlcD12MV9pbnRlcm5hbF9naWZfYnlfaWQmY3Q9Zw/YnnElL9eRZFSJcEZKS/giphy.gif",
                    contentDescription = "Imagem dde um gif ilustrando o livro de receitas",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                )

                DrawableImage(
                    drawable = HomeDrawables.ic_cancel,
                    contentDescription = "Fechar",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(32.dp)
                        .clickable {
                            scope.launch {
                                bottomSheetState.hide()
                            }
                        }
                )
            }

            // Same layout as the first page's headline, so the two pages line up when swiped
            // between.
            Text(
                text = "Você verá a receita salva no seu Livro de Receitas",
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 10.dp),
                color = ThemeColors.navy,
                fontSize = 32.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.titleStyle
            )

            // Smaller body text in a different colour, set under the headline.
            Text(
                text = "Acesse a aba do perfil para ver",
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 10.dp),
                color = ThemeColors.charcoal,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.bodyStyle
            )
            
            // The Spacer's weight splits this row so the back button sits at the start edge and
            // the close control sits at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = {
                        scope.launch {
                            // Returns to the first page, index 0.
                            pagerState.scrollToPage(0)
                        }
                    },
                    modifier = Modifier.padding(top = 8.dp).align(Alignment.Bottom).size(32.dp)
                ) {
                    DrawableImage(HomeDrawables.ic_button_brand, "Fechar")
                }

                // Takes all the row width the other children leave, which pushes the next image to
                // the end edge.
                Spacer(modifier = Modifier.weight(1f))

                DrawableImage(
                    drawable = HomeDrawables.ic_button_brand,
                    contentDescription = "Fechar",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(32.dp)
                        .clickable {
                            // Closes the sheet in the same way as the icon over the header image.
                            scope.launch {
                                bottomSheetState.hide()
                            }
                        }
                )
            }
        }
    }
    
}
