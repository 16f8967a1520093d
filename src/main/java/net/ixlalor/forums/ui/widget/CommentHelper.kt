/*
 * Turns forum comment HTML into a tree of Android views, reusing pooled view instances.
 * getParseResult rewrites spoiler markers, strips image-break markup, parses the result with jsoup
 * and renames blockquote, iframe and img elements to view class names. It then splits the
 * remaining markup into CommentTextView tags whose strings are kept in a map, producing a
 * ParseResult. renderComment caches that result by the HTML's hash code and passes it to
 * buildViews, which walks the XML with a pull parser and adds views through openElement and
 * closeElement on a stack of containers. recycleViews returns views to the pools before a
 * container is refilled, while collapsedTags and depth keep state across renders.
 */
package net.ixlalor.forums.ui.widget

import android.util.Xml
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.util.Pools

import com.ixlalor.community.library.image.ImageSizeCache
import com.ixlalor.community.library.util.LogUtils

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Stack
import java.util.regex.Matcher
import java.util.regex.Pattern

import net.ixlalor.forums.R
import net.ixlalor.forums.common.Constants

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.ParseSettings
import org.jsoup.parser.Parser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parse the input html to a xml layout
 */
class CommentHelper {
    private val tag: String = "CommentParser"

    /**
     * Pools hand out views that recycleViews has released; when a pool is empty, openElement
     * creates a new view, and when it is full, release refuses the extra view.
     */
    private val textViewCache = Pools.SimplePool<CommentTextView>(20)

    private val quoteViewCache = Pools.SimplePool<QuoteView>(10)

    private val spoilerViewCache = Pools.SimplePool<SpoilerView>(10)

    private val imageViewCache = Pools.SimplePool<CommentImageView>(20)

    private val attachStateListener = ImageViewOnAttachStateChangeListener()

    private val parseResultCache = ParseResultCache()

    /**
     * Holds the collapse tags of quote and spoiler views, so that re-rendering a post can restore
     * their state; it lives as long as this helper.
     */
    private val collapsedTags = HashSet<String>()

    private var depth: Int = 0

    /**
     * A tag is added when a view reports collapsed == false and removed when it reports true;
     * openElement reads this set when it builds the matching view again.
     */
    private val collapseChangeListener = object :CollapsibleView.CollapseChangeListener {
        override fun onCollapseChanged(tag: String?, collapsed: Boolean) {
            tag?.let {
                if(!collapsed){
                    collapsedTags.add(it)
                } else{
                    collapsedTags.remove(it)
                }
            }
        }
    }

    /**
     * Counts the YouTube views that are currently loaded, so isTopLevel is true only while that
     * count is zero.
     */
    private val youtubeVideoViewInitListener = object: YoutubeVideoView.YoutubeVideoViewInitListener{
        override fun onVideoUnloaded() {
            depth--
        }

        override fun onVideoLoaded() {
            depth++
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun buildViews(postId:Int, result:ParseResult, parent:LinearLayout){
        // The XML string comes from replaceText; the parser reads its bytes, and passing null as
        // the encoding leaves the parser to detect it.
        val parser = Xml.newPullParser()
        parser.setInput(ByteArrayInputStream(result.xmlResult.toByteArray()), null)

        var eventType = parser.eventType

        var tagIndex = 0

        val parentStack = Stack<LinearLayout>()

        while(eventType != XmlPullParser.END_DOCUMENT) {
            when(eventType) {
                XmlPullParser.START_DOCUMENT -> {
                    // The caller's layout is the bottom of the stack, so top-level elements are
                    // added to it; quote and spoiler tags push themselves and are popped in
                    // closeElement.
                    parentStack.push(parent)
                }
                XmlPullParser.START_TAG -> {
                    // Start tags are numbered in document order, so for post 7 the third start tag
                    // gets "7_3"; the same markup therefore yields the same ids on every render.
                    val tagId = "${postId}_${++tagIndex}" //unique id for tag

                    val tag = parser.name

                    openElement(tag, parser, parentStack,result.strings, tagId)
                }
                XmlPullParser.END_TAG -> {
                    val tag = parser.name
                    closeElement(tag, parentStack)
                }
            }

            eventType = parser.next()
        }
    }

    /**
     * Replace each match of the image break pattern with its first group
     */
    private fun stripMarkup(input:String):String {
        val pattern = Constants.Regex.getImageBreakPattern()
        val matcher = pattern.matcher(input)

        val sb = StringBuffer()

        // If group 1 is null, the match is not replaced, and its text is copied through unchanged
        // by the next appendReplacement or appendTail.
        while (matcher.find()){
            val group = matcher.group(1)
            if(group!=null) {
                matcher.appendReplacement(sb, Matcher.quoteReplacement(group))
            }
        }

        matcher.appendTail(sb)
        return sb.toString()
    }

    /**
     * Find the author in the input HTML text and follow it with ' said: ' in bold
     * the input text is expected to start with '<div> xxx </div>'
     */
    private fun prefixQuoteAuthor(input: String):String{
        // Non-greedy, so only the first <div>...</div> is taken as the author, even when later
        // divs follow.
        val p = Pattern.compile("<div>([\\s\\S]*?)</div>")
        val m = p.matcher(input)

        if(m.find()){
            val placeHolder = m.group()
            // The substring starts at the end of the match.
            val start = m.end()

            // Any text before the matched div is dropped; for "<div>X</div>hello" the result is
            // "<b>X said: </b><br>hello".
            val plainText = input.substring(start)

            var author = placeHolder.replace("<div>","")
            author = author.replace("</div>","")
            author = "$author said: "
            val authorText = "<b>$author</b><br>"

            return authorText+plainText
        }

        return input
    }

    /**
     * Close an XML element
     *
     * match open tag and close it
     */
    private fun closeElement(tag: String, parentStack: Stack<LinearLayout>) {
        // Only quote and spoiler tags push onto the stack, so only they pop here; closing any
        // other tag leaves the stack unchanged.
        if (tag == QuoteView::class.java.simpleName) {
            val parent = parentStack.pop()
            if(parent is QuoteView) {
                parent.finishLayout()
                // After its layout finishes, an expanded quote records its collapse tag, in the
                // same way the collapse listener does.
                if(!parent.collapse) {
                    parent.getCollapseTag()?.let {
                        collapsedTags.add(it)
                    }
                }
            }
        } else if(tag == SpoilerView::class.java.simpleName){
            parentStack.pop()
        }
    }

    private fun openElement(tag:String, parser:XmlPullParser, parentStack:Stack<LinearLayout>, strings:Map<Int,String>, tagId:String){
        val parent = parentStack.peek()
        val context = parent.context

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Compares exact class names, so the extra top margin applies only to an empty plain
        // LinearLayout, not to QuoteView or SpoilerView, and only for its first child.
        if(parent.javaClass.simpleName == LinearLayout::class.java.simpleName && parent.childCount == 0){
            layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
        }

         if(tag == CommentImageView::class.java.simpleName){
             val imageView = imageViewCache.acquire()?: CommentImageView(context)

             imageView.scaleType = ImageView.ScaleType.FIT_XY

             val src = parser.getAttributeValue(null, "src")

             // With no cached size, the width wraps and the height stays at the WRAP_CONTENT given
             // above.
             val imageSize = ImageSizeCache.getInstance().getSize(src)
             if(imageSize!=null){
                 layoutParams.width = imageSize.x
                 layoutParams.height = imageSize.y
             } else {
                 layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
             }

             imageView.layoutParams = layoutParams

             imageView.src = src

             imageView.addOnAttachStateChangeListener(attachStateListener)

             parent.addView(imageView, layoutParams)
        } else if(tag == CommentTextView::class.java.simpleName){
             val textView = textViewCache.acquire()?: CommentTextView(context)

             // replaceText always writes this attribute as the hash code of the text piece, so it
             // parses as an Int and keys into strings.
             val index = parser.getAttributeValue(null, "text").toInt()
             var text:String? = strings[index]
             // QuoteView and SpoilerView are tested before LinearLayout because, as stack entries,
             // they are LinearLayouts too; every text view placed directly in a quote gets the
             // author prefix, not just the first one.
             if(parent is QuoteView) {
                 textView.textSize = 13f
                 textView.setTextColor(context.getColor(R.color.text4))

                 //Header for the quoted content, should include the author
                 val spannedText = text?.let {
                     prefixQuoteAuthor(it)
                 }

                 text = spannedText
             } else if(parent is SpoilerView){
                 textView.textSize = 13f
                 textView.setTextColor(context.getColor(R.color.text4))

             } else if(parent is LinearLayout) {
                 //Root node
                 textView.textSize = 14f
                 textView.setTextColor(context.getColor(R.color.reply_text_color))
             }

             textView.text = text

             textView.setLineSpacing(15f, 1f)

             textView.layoutParams = layoutParams

             parent.addView(textView, layoutParams)
         } else if(tag == QuoteView::class.java.simpleName){
             val quoteView = quoteViewCache.acquire()?: QuoteView(context)

             quoteView.tag = tagId
             // Throws if the view has no collapse tag; a quote whose tag is in the set is
             // collapsed when it is rebuilt.
             if(collapsedTags.contains(quoteView.getCollapseTag()!!)){
                 quoteView.collapseView()
             }

             quoteView.collapseChangeListener = collapseChangeListener

             layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
             quoteView.layoutParams = layoutParams

             parent.addView(quoteView, layoutParams)
             parentStack.push(quoteView)
         } else if(tag == SpoilerView::class.java.simpleName){
             val spoilerView = spoilerViewCache.acquire()?: SpoilerView(context)

             spoilerView.tag = tagId
             // For spoilers, a tag found in the set sets collapse to false, in contrast to the
             // quote branch above.
             if(collapsedTags.contains(spoilerView.getCollapseTag()!!)){
                 spoilerView.collapse = false
             }

             spoilerView.collapseChangeListener = collapseChangeListener

             val title = parser.getAttributeValue(null, "title")

             spoilerView.setTitle(title)

             layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.oneplus_contorl_margin_top4)
             layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.oneplus_contorl_margin_bottom4)

             val padding = context.resources.getDimensionPixelOffset(R.dimen.oneplus_contorl_margin_left2)
             spoilerView.setPadding(padding,0,padding,0)

             spoilerView.layoutParams = layoutParams

             parent.addView(spoilerView, layoutParams)
             parentStack.push(spoilerView)
         } else if (tag == YoutubeVideoView::class.java.simpleName){
             // Video views are always created new and are never pooled; recycleViews only removes
             // them.
             val youtubeVideoView = YoutubeVideoView(context)
             youtubeVideoView.setInitListener(youtubeVideoViewInitListener)

             val src = parser.getAttributeValue(null, "src")
             youtubeVideoView.setVideoId(src)

             youtubeVideoView.layoutParams = layoutParams

             parent.addView(youtubeVideoView, layoutParams)
         }
    }

    /**
     * Convert the incomplete spoiler tags in the input text to complete view tags
     * @return : a new complete text in XML format
     */
    private fun convertSpoilerTags(input: String):String {
        // Input without a spoiler end marker returns before any regex work.
        if(input.indexOf("[/SPOILERTAG]") == -1){
            // no spoiler tag
            return input
        }
        // The text is re-decoded from its bytes with the platform default charset before matching.
        var text = String(input.toByteArray())
        val regex = Constants.Regex.getSpoilerStartPattern()
        val matcher = regex.matcher(text)

        val sb = StringBuffer()

        var startTagCount =0
        var endTagCount =0
        while (matcher.find()){
            startTagCount++

            val group = matcher.group(1)
            //Restore as valid tag start
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<${SpoilerView::class.java.simpleName}  title=\"$group\" >"))
        }

        matcher.appendTail(sb)
        text = sb.toString()

        // End markers are searched in the text that already has its start tags converted; the
        // buffer is reused after being cleared.
        val endRegex = Constants.Regex.getSpoilerEndPattern()
        val endTagMatcher = endRegex.matcher(text)
        sb.setLength(0)

        while (endTagMatcher.find()){
            endTagCount++

            endTagMatcher.appendReplacement(sb, "</${SpoilerView::class.java.simpleName}>")
        }

        // Only balanced input is converted: with two starts and one end, the original input is
        // returned, discarding the start replacements, so the XML parser never meets an unclosed
        // view tag.
        if(startTagCount == endTagCount){
            endTagMatcher.appendTail(sb)
            return sb.toString()
        }

        return input
    }

    /**
     * Build the TextView and extract the text to strings
     * @return : XML format layout
     */
    private fun replaceText(document:Document, strings:HashMap<Int,String>): String {
        val inputHtmlBody = document.body().html()

        val compactHtml = compactTags(inputHtmlBody)

        val imageTags = ArrayList<String>()
        val sb = StringBuffer()
        // Each custom-tag match is kept verbatim in imageTags and replaced by a marker wrapped in
        // split tags, so splitting on "<split/>" isolates it as a piece of its own.
        val pattern = Constants.Regex.getCustomTagPattern()
        val m = pattern.matcher(compactHtml)

        val sep = "<split/><\u2c386/><split/>"
        val sepRegex = Pattern.compile("<split/>")

        while (m.find()){
            imageTags.add(m.group())
            m.appendReplacement(sb, sep)
        }
        m.appendTail(sb)

        val tempText = sb.toString()
        // For "a<T/>b" the text becomes "a<split/>marker<split/>b", which splits into ["a",
        // marker, "b"].
        val texts = tempText.split(sepRegex)
        var imageIndex = 0

        val viewTagTextBase = "<${CommentTextView::class.java.simpleName} text"

        sb.setLength(0)

        val sb1 = StringBuffer()

        // Blank pieces are dropped; marker pieces take the saved tags in order, and other pieces
        // become text view tags keyed by their hash code, so identical pieces share one map entry.
        texts.asSequence().filter { t -> t.isNotBlank() }.forEach { txt ->
            sb1.setLength(0)

            sb.append(when (txt) {
                "<\u2c386/>" -> {
                    imageTags[imageIndex++]
                }
                else -> {
                    val hashCode = txt.hashCode()

                    strings[hashCode] = txt

                    sb1.append(viewTagTextBase)
                        .append("=\"").append(hashCode).append(("\""))
                        .append("/>")
                    sb1.toString()
                }
            })
        }

        return sb.toString()
    }

    /**
     * Compact the input text, remove the gap between the tags
     * for example, [&lt;a&gt; &lt;/a&gt;] to [&lt;a&gt;&lt;/a&gt;]
     */
    private fun compactTags(inputHtmlBody:String):String{
        val gapRegex = Constants.Regex.getTagGapPattern()
        val m2 = gapRegex.matcher(inputHtmlBody)
        val sb2 = StringBuffer()

        while (m2.find()){
            // Each gap match becomes "><", so whitespace between tags does not survive as a blank
            // text piece.
            m2.appendReplacement(sb2, "><")
        }

        m2.appendTail(sb2)

        return sb2.toString()
    }

    fun getParseResult(id:Int, input:String, postId:Int):ParseResult{
        // A hit returns the stored result without reparsing; this method never writes to the
        // cache, and renderComment stores the result.
        parseResultCache.get(id)?.let {
            return it
        }

        val strResults = HashMap<Int, String>()

        // Spoiler conversion runs first, so stripMarkup and jsoup see complete SpoilerView tags.
        val commentInput = stripMarkup(convertSpoilerTags(input))

        // Tag names keep their case (jsoup's default writes them in lower case), so that buildViews
        // meets the views' simple names that the tags are given here.
        val document = Jsoup.parse(commentInput, Parser.htmlParser().settings(ParseSettings.preserveCase))

        document.getElementsByTag("blockquote").forEach { quote ->
            quote.tagName(QuoteView::class.java.simpleName)
        }

        document.getElementsByTag("iframe").forEach { iframe ->
            iframe.tagName(YoutubeVideoView::class.java.simpleName)
        }

        document.getElementsByTag("img").forEach { image ->
            val source = image.attr("src")
            // The image with exactly this src is removed; every other img is renamed to
            // CommentImageView.
            if(source == "styles/default/xenforo/clear.png"){ //remove the special image
                image.remove()
            }
            else
                image.tagName(CommentImageView::class.java.simpleName)
        }

        // String.replace removes every "allowfullscreen", including inside text pieces.
        val resultXml = replaceText(document, strResults).replace("allowfullscreen", "")

        LogUtils.logErrorWithTag(tag, "layoutXml = $resultXml \n postId = $postId")

        return ParseResult(resultXml, strResults)
    }

    fun releaseImageViews(){
        // The attach listener holds weak references; only views that have not been collected are
        // updated.
        attachStateListener.references.forEach { weakReference ->
            weakReference.get()?.updateImage()
        }
    }

    /**
     * Only views the pools accept are reset and descended into; when a pool is full, its view and
     * its children are dropped without being reset, and removeAllViews then detaches every child.
     */
    fun recycleViews(parent:ViewGroup){
        val childCount = parent.childCount

        for (index in 0 until childCount){
            val child = parent.getChildAt(index)

            if(child is QuoteView){
                if(quoteViewCache.release(child)) {
                    child.recycle()
                    recycleViews(child.getMContentLayout())
                }
            }  else if(child is SpoilerView){
                if(spoilerViewCache.release(child)) {
                    child.recycle()
                    recycleViews(child.getMContentLayout())
                }
            } else if(child is CommentTextView){
                if(textViewCache.release(child)) {
                    child.clearText()
                }
            } else if(child is CommentImageView ){
                if(imageViewCache.release(child)) {
                    child.clear()
                }
            }
        }
        parent.removeAllViews()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun renderComment(html: String?, parent: LinearLayout, postId: Int){
        // Null HTML adds nothing to the parent.
        html?: return

        // The hash code is the cache key, so identical HTML reuses one ParseResult even under a
        // different postId, while tag ids still use the current postId.
        val id = html.hashCode()
        val result = getParseResult(id, html, postId)

        parseResultCache.put(id, result)

        buildViews(postId, result, parent)
    }

    /**
     * Skips parsing and pooling: it always creates a new view styled like a root-level text view,
     * with the top margin always applied.
     */
    fun addPlainText(text:String?, parent:LinearLayout){
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val context = parent.context

        layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
        val textView = CommentTextView(context)
        textView.textSize = 14f
        textView.setTextColor(parent.context.getColor(R.color.reply_text_color))
        textView.text = text
        textView.setLineSpacing(15f, 1f)
        parent.addView(textView, layoutParams)
    }

    fun isTopLevel():Boolean{
        return depth == 0
    }
}
