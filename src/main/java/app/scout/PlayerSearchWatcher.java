/*
 * Filters the player list shown by PlayersFragment as the search text changes. After each edit it
 * rebuilds the fragment's players list from scratch, gives the adapter the current query and asks
 * it to redraw every row; the other two TextWatcher hooks only check their argument.
 */
package app.scout;

import android.text.Editable;
import android.text.TextWatcher;
import app.binding.OrderPlayersBinding;
import app.firebase.MatchFormatter;
import com.drabevik.nsvolleyscoutpro.myModels.Player;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PlayerSearchWatcher implements TextWatcher {
   public final PlayersFragment fragment;

   public PlayerSearchWatcher(PlayersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
      OrderPlayersBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      String query = binding.searchPlayersText.getEditableText().toString();
      // The list is emptied first, so each branch fills it completely instead of appending to the
      // previous result.
      this.fragment.players.clear();
      if (Intrinsics.areEqual(query, "")) {
         // An empty query restores the full roster from MatchFormatter, not from filteredPlayers.
         this.fragment.players.addAll(MatchFormatter.getAllPlayers());
      } else {
         List players = this.fragment.players;
         Iterable source = this.fragment.filteredPlayers;
         Collection matches = new ArrayList();
         Iterator iterator = source.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            // Matching is a case-insensitive substring test on the player name: the query "ros"
            // keeps "Rossi" and "ROSA".
            if (StringsKt.contains(((Player)item).getNomeGiocatore(), query, true)) {
               matches.add(item);
            }
         }

         players.addAll(CollectionsKt.toList(matches));
      }

      // The query is passed on even when empty, so the adapter always holds the text that produced
      // the current list.
      this.fragment.getAdapter().setSearchText(query);
      this.fragment.getAdapter().notifyDataSetChanged();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
   }
}
