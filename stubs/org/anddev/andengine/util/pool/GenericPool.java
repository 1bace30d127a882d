/* Stand-in for AndEngine (GLES1): reuses recycled items, allocating new ones only when none is left. */
package org.anddev.andengine.util.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.pop();
		onHandleObtainItem(item);
		return item;
	}

	public void recyclePoolItem(final T pItem) {
		// Null reaches onHandleRecycleItem before ArrayDeque throws; AndEngine rejects it first.
		onHandleRecycleItem(pItem);
		mAvailableItems.push(pItem);
	}
}
