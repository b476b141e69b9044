package database_init

/**
 * Category names as the seed data stores them in each CategoryModel and as the Library and Store
 * tabs match them. binaural is also the marker DownloadActivity looks for in a track's name.
 */
object Categories {
    const val all = "All"
    const val free = "Free"
    const val binaural = "Binaural"
    const val sleep = "Sleep"
    const val weight = "Weight"
    const val motivation = "Motivation"
    const val stress_and_anxiety = "Stress and Anxiety"
    const val ebooks = "eBooks"
}
