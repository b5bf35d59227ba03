/*
 * Checks the text helpers of MatchFormatter: mail keys for database paths, dates built either from
 * a timestamp or from picker values, and the score line listing the played sets.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drabevik.nsvolleyscoutpro.myModels.Match;

import java.util.Calendar;

import org.junit.Test;

/** The texts the database paths and the archive rows rest on. */
public class MatchFormatterTest {

    @Test
    public void mailKeyHasNoDotAndEncodingItAgainKeepsIt() {
        // Each dot becomes a comma, so encoding the key again changes nothing.
        String key = MatchFormatter.encodeKey("mario.rossi@mail.example.com");
        assertEquals("mario,rossi@mail,example,com", key);
        assertFalse(key.contains("."));
        assertEquals(key, MatchFormatter.encodeKey(key));
    }

    @Test
    public void dateFromTimeAndFromPickerReadTheSame() {
        Calendar date = Calendar.getInstance();
        // Calendar.MARCH is 2, so this is 5 March, shown as 03.
        date.set(2020, Calendar.MARCH, 5, 18, 30);
        assertEquals("05/03/2020", MatchFormatter.formatDate(date.getTimeInMillis()));
        // A date picker counts months from 0.
        assertEquals("05/03/2020", MatchFormatter.formatDate(5, 2, 2020));
    }

    @Test
    public void scoreListsOnlyThePlayedSetsTeamOneFirst() {
        Match match = new Match();
        // A new match with no set scores gives an empty line.
        assertEquals("", MatchFormatter.pointsScore(match));
        match.setPunti1Match1(25);
        match.setPunti2Match1(20);
        match.setPunti1Match2(23);
        match.setPunti2Match2(25);
        // Set 3 at 0-3 is still listed, while the sets left unset are not.
        match.setPunti1Match3(0);
        match.setPunti2Match3(3);
        assertEquals("25-20 23-25 0-3", MatchFormatter.pointsScore(match));
    }
}
