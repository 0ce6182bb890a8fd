package unnamed

import com.obvinix.function.beans.TemplateData

/**
 * The one play list of the template preview: TemplateActivity sets the templates of its category
 * and the page in view; PlayerService plays from the same list.
 */
object TemplatePlaylist {
    val items: MutableList<TemplateData> = mutableListOf()

    /** The entry PlayerService is playing. */
    var index = 0

    /** Set when a new file is to be played: the player prepares it before it starts. */
    var needPrepare = false

    /** Length in ms of the file playing. */
    var duration = 0

    private var currentPosition = 0

    fun setTemplates(templates: List<TemplateData>) {
        items.clear()
        items.addAll(templates)
    }

    /** The page of the preview pager whose video plays. */
    fun getCurrentPosition(): Int = currentPosition

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }
}
