package bookmark

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Parent of app_links; renaming the id column breaks the foreign key's parentColumns there.
 */
@Entity(tableName = "app_link_categories")
data class CategoryEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @ColumnInfo(name = "non_edit_able") val nonEditAble: Boolean,
    @ColumnInfo(name = "category_type") val categoryType: String,
    @ColumnInfo(name = "edited") val edited: Boolean,

)
