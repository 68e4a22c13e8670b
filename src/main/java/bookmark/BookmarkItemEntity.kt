/*
 * Room entity for the app_links table: each row is a named link with creation and update times and
 * an edited flag, and belongs to one category row through category_id.
 */
package bookmark

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "app_links",
    foreignKeys = [
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = ["id"],
            childColumns = ["category_id"],
            onDelete = ForeignKey.CASCADE // If category is deleted, its links are deleted
        )
    ],
    indices = [Index(value = ["category_id"])] // Index foreign key
)
data class BookmarkItemEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val id: String,
    @ColumnInfo(name = "name") @JvmField val name: String,
    @ColumnInfo(name = "link") @JvmField val link: String,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Long,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Long,
    @ColumnInfo(name = "edited") @JvmField val edited: Boolean,
    @ColumnInfo(name = "category_id") @JvmField val categoryId: String,


    )
