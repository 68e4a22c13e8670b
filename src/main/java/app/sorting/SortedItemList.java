/*
 * Keeps SortableEntry items ordered by key.order and creates the backing list on the first insert.
 * addAll merges another list through insertSorted one item at a time, and toString prints one
 * entry per line.
 */
package app.sorting;

import java.util.ArrayList;
import java.util.Iterator;

import app.entries.SortableEntry;

public final class SortedItemList {
   public final int mode = 1;
   public ArrayList items;

   // Inserts the entry before the first item with a greater order, keeping the list sorted.
   public final void insertSorted(SortableEntry entry) {
      if (this.items == null) {
         this.items = new ArrayList();
      }

      int index = 0;

      while(true) {
         if (index < this.items.size()) {
            // Uses <= so a new entry goes after existing entries with the same order, keeping
            // arrival order: inserting order 3 into [1, 3, 3, 5] passes indexes 0 to 2, stops at 5
            // and gives [1, 3, 3, new 3, 5].
            if (((SortableEntry)this.items.get(index)).key.order <= entry.key.order) {
               ++index;
               continue;
            }

            this.items.add(index, entry);
            break;
         }

         // Reached when no item has a greater order, including an empty list, so the entry is
         // appended.
         this.items.add(entry);
         break;
      }

   }

   public final void addAll(SortedItemList other) {
      if (other.items == null) {
         return;
      }

      if (this.items == null) {
         // Sizes the new list to the source's count; merged items still pass through insertSorted
         // so the order holds.
         this.items = new ArrayList(other.items.size());
      }

      Iterator iterator = other.items.iterator();

      while(iterator.hasNext()) {
         this.insertSorted((SortableEntry)iterator.next());
      }

   }

   public final String toString() {
      switch (this.mode) {
         case 1:
            // Empty text if nothing was ever inserted; otherwise every entry, the last one too,
            // ends with a newline.
            if (this.items == null) {
               return "";
            } else {
               StringBuilder builder = new StringBuilder();
               Iterator iterator = this.items.iterator();

               while(iterator.hasNext()) {
                  SortableEntry entry = (SortableEntry)iterator.next();
                  builder.append(entry.toString());
                  builder.append('\n');
               }

               return builder.toString();
            }
         default:
            return super.toString();
      }
   }
}
