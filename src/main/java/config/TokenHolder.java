/*
 * Holds one token string and gives it value-style equals, hashCode and toString.
 */
package config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import v4.p_2;

public class TokenHolder {

  public String token;

  @Override
  public int hashCode() {
    // Equivalent to hashing a one-element array; a null token gives 31.
    return Arrays.hashCode(new Object[] {this.token});
  }

  @Override
  public String toString() {
    Objects.requireNonNull(this, "null reference");
    List toStringHelper = new ArrayList();
    String str = this.token;
    Objects.requireNonNull("token", "null reference");

    // A null token prints as token=null. A token abc gives TokenHolder{token=abc}, where the
    // prefix is the runtime class's simple name.
    toStringHelper.add("token" + "=" + str);
    StringBuilder stringBuilder =
        new StringBuilder(100).append(getClass().getSimpleName()).append('{');
    int listSize = toStringHelper.size();
    for (int i = 0; i < listSize; i++) {
      stringBuilder.append((String) toStringHelper.get(i));
      if (i < listSize - 1) {
        stringBuilder.append(", ");
      }
    }
    return stringBuilder.append('}').toString();
  }

  public TokenHolder(String token) {
    this.token = token;
  }

  @Override
  public boolean equals(Object obj) {
    boolean z = true;
    // Also false for null. Only the token is compared, through p_2.a.
    if (!(obj instanceof TokenHolder)) {
      return false;
    }
    TokenHolder tokenHolder = (TokenHolder) obj;
    if (!p_2.a(this.token, tokenHolder.token)) {
      z = false;
    }
    return z;
  }
}
