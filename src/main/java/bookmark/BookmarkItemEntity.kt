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
/**
 * id is a caller-supplied String key with no autoGenerate, so a duplicate id depends on the DAO's
 * conflict strategy. Timestamps are raw Long values.
 */
data class BookmarkItemEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "link") val link: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @ColumnInfo(name = "edited") val edited: Boolean,
    @ColumnInfo(name = "category_id") val categoryId: String,


    )
