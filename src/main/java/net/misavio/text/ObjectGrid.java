package net.misavio.text;

/*
 * Grid of objects stored in a map keyed by row * columns + column
 */
public final class ObjectGrid {
    private com.badlogic.gdx.utils.IntMap storage;
    private int columns;

    public ObjectGrid(int columns) {
        this.columns=columns;
        this.storage=new com.badlogic.gdx.utils.IntMap();
    }

    public final com.badlogic.gdx.utils.IntMap.Values values() {
        // A fresh Values each call: storage.values() hands out one shared iterator, and callers nest loops.
        return new com.badlogic.gdx.utils.IntMap.Values<>(storage);
    }

    public final Object get(int c,int r) {
        // A c at or past columns lands in the next row. With 4 columns, (4,0) and (0,1) share key
        // 4.
        return storage.get(columns*r+c);
    }
    public final ObjectGrid set(int c,int r,Object value) {
        // Returns this so that sets can be chained.
        storage.put(this.columns*r+c,value);
        return this;
    }
    public final void clear() { this.storage.clear(); }

    @Override
    public final String toString() {
        return storage.toString();
    }
}
