/*
 * A variable with a numeric id, a name, and a value kept as text.
 */
package com.ixvozo.server.sdk.model;

public class TidyVariable {
    public int varId;
    public String varName;
    public String value;
}
