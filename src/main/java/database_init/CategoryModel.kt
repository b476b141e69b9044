package database_init

/**
 * One category of a track with the track's position inside it; stored as JSON by typeConverter.
 */
data class CategoryModel(var p_position: Int, var p_category_name: String)
