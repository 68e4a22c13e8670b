/*
 * Room entity for app_link_categories, the parent table of app_links: link rows store this id in
 * category_id, and deleting a category row cascades to those links.
 */
package bookmark

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_link_categories")
data class CategoryEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val id: String,
    @ColumnInfo(name = "name") @JvmField val name: String,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Long,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Long,
    @ColumnInfo(name = "non_edit_able") @JvmField val nonEditAble: Boolean,
    @ColumnInfo(name = "category_type") @JvmField val categoryType: String,
    @ColumnInfo(name = "edited") @JvmField val edited: Boolean,

)
