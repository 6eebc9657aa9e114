/*
 * Four key and door colors, each with a value from 0 to 3 used by KeyObject.
 */
package net.misavio.games.maildeliveryboy.objects;

public enum  KeyColor
{
    // values
    YELLOW(0),
    GREEN(1),
    BLUE(2),
    RED(3);

    // fields
    public int value;

    // constructors
    KeyColor(int value)
    {
        this.value = value;
    }
}
