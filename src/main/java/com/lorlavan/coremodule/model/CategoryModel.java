/*
 * Maps a category from JSON via Gson and persists it in the Category_Table SQLite table, reached
 * through the content provider at ContentProviderDb.CONTENT_URI with the table name appended.
 * createCategoryTable supplies the DDL; insertData, getAllCategory, getCount and delete read and
 * write that table through a ContentResolver. convertToContentValues and getValueFromCursor are
 * the two halves of the row mapping, so a column added to one must also go into the other and into
 * the DDL.
 */
package com.lorlavan.coremodule.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.DatabaseHelper.ContentProviderDb;

import java.util.ArrayList;
import java.util.List;

public class CategoryModel {

	/**
	 * These column name constants are shared by the DDL, the ContentValues keys and the cursor
	 * lookups; changing one string changes all three at once.
	 */
	public static final String TABLE_CATEGORY = "Category_Table";
	public static final String ID = BaseColumns._ID;
	public static final String CATEGORY_ID = "CategoryId";
	public static final String CATEGORY_NAME = "CategoryName";
	public static final String CATEGORY_IMAGE = "CategoryImage";
	public static final String CATEGORY_SELECTED = "CategorySelected";
	public static final String CATEGORY_REF_URLS = "CategoryRefUrls";
	public static final String CATEGORY_IS_ARCHIVED = "CategoryIsArchived";

	@SerializedName("categoryId")
	public String mCategoryId;

	@SerializedName("name")
	public String mCategoryName;

	@SerializedName("imageUrl")
	public String mCategoryImage;

	@SerializedName("selected")
	public boolean mCategorySelected;

	@SerializedName("referenceUrls")
	public String mCategoryRefUrls;

	@SerializedName("isArchived")
	public boolean mCategoryIsArchived;

	/**
	 * Column order here differs from field order, which is harmless because every read and write
	 * addresses columns by name. The two flags are declared BOOLEAN, which SQLite stores as
	 * integers.
	 */
	public static final String createCategoryTable() {
		StringBuilder createCategory_Table = new StringBuilder();
		createCategory_Table.append("CREATE TABLE ");
		createCategory_Table.append(TABLE_CATEGORY);
		createCategory_Table.append(" (");
		createCategory_Table.append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");
		createCategory_Table.append(CATEGORY_ID + " TEXT,");
		createCategory_Table.append(CATEGORY_SELECTED + " BOOLEAN,");
		createCategory_Table.append(CATEGORY_REF_URLS + " TEXT,");
		createCategory_Table.append(CATEGORY_IMAGE + " TEXT,");
		createCategory_Table.append(CATEGORY_NAME + " TEXT,");
		createCategory_Table.append(CATEGORY_IS_ARCHIVED + " BOOLEAN ");
		createCategory_Table.append(")");

		return createCategory_Table.toString();
	}

	public static final long insertData(Context context, CategoryModel categoryModel) {

		ContentValues values = CategoryModel.convertToContentValues(categoryModel);
		Uri categoryTableURI = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_CATEGORY);
		Uri categoryUri = context.getContentResolver().insert(categoryTableURI, values);
		// The insert returns the new row's Uri; its path goes through ContentProviderDb.getPath
		// and CoreUtilities.getLongValue to give the long this method returns.
		return CoreUtilities.getLongValue(ContentProviderDb.getPath(categoryUri));
	}

	public static final void delete(Context context) {

		Uri categoryTableURI = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_CATEGORY);
		// Null selection and arguments remove every row of the table, not just one category.
		context.getContentResolver().delete(categoryTableURI, null, null);
	}

	private static ContentValues convertToContentValues(CategoryModel categoryModel) {
		ContentValues values = new ContentValues();

		values.put(CATEGORY_ID, categoryModel.mCategoryId);
		values.put(CATEGORY_NAME, categoryModel.mCategoryName);
		values.put(CATEGORY_IMAGE, categoryModel.mCategoryImage);
		// ContentValues.put with a boolean stores 1 or 0, which getValueFromCursor turns back with
		// getInt != 0; for example, true is stored as 1 and reads back as 1 != 0, which is true.
		values.put(CATEGORY_SELECTED, categoryModel.mCategorySelected);
		values.put(CATEGORY_REF_URLS, categoryModel.mCategoryRefUrls);
		values.put(CATEGORY_IS_ARCHIVED, categoryModel.mCategoryIsArchived);

		return values;
	}

	private static CategoryModel getValueFromCursor(Cursor cursor) {
		CategoryModel categoryModel = new CategoryModel();

		categoryModel.mCategoryId = cursor.getString(cursor.getColumnIndex(CATEGORY_ID));
		categoryModel.mCategoryName = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
		categoryModel.mCategoryImage = cursor.getString(cursor.getColumnIndex(CATEGORY_IMAGE));
		categoryModel.mCategorySelected = cursor.getInt(cursor.getColumnIndex(CATEGORY_SELECTED)) != 0;
		categoryModel.mCategoryRefUrls = cursor.getString(cursor.getColumnIndex(CATEGORY_REF_URLS));
		categoryModel.mCategoryIsArchived = cursor.getInt(cursor.getColumnIndex(CATEGORY_IS_ARCHIVED)) != 0;

		return categoryModel;
	}

	public static List<CategoryModel> getAllCategory(Context context) {

		List<CategoryModel> categoryModelsList = new ArrayList<>();
		Uri categoryTableUri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_CATEGORY);
		// Rows come back ordered by the auto-increment _ID, which is insertion order, so the list
		// follows the order in which insertData was called.
		Cursor cursor = context.getContentResolver().query(categoryTableUri, null, null, null, ID);
		// The count check guards the do-while, which reads the first row before testing
		// moveToNext; with no rows the method returns an empty list instead of reading an invalid
		// position.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				categoryModelsList.add(CategoryModel.getValueFromCursor(cursor));
			} while (cursor.moveToNext());
		}
		// Closed on every path that got a cursor, including the empty one.
		if (cursor != null)
			cursor.close();

		return categoryModelsList;
	}

	public static int getCount(Context context) {

		Uri categoryTableUri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, TABLE_CATEGORY);

		// Asks the provider for a single count(*) column, so the result is one row whose column 0
		// is the number of categories.
		Cursor cursor = context.getContentResolver().query(categoryTableUri, new String[] { "count(*) AS count" }, null, null, null);
		cursor.moveToFirst();
		int returnValue = cursor.getInt(0);
		cursor.close();

		return returnValue;
	}

	public String getmCategoryImage() {
		return mCategoryImage;
	}

	public void setmCategoryImage(String mCategoryImage) {
		this.mCategoryImage = mCategoryImage;
	}

	public String getmCategoryName() {
		return mCategoryName;
	}

	public void setmCategoryName(String mCategoryName) {
		this.mCategoryName = mCategoryName;
	}

	public String getmCategoryId() {
		return mCategoryId;
	}

	public void setmCategoryId(String mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return mCategorySelected;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(boolean selected) {
		this.mCategorySelected = selected;
	}

	/**
	 * @return the referenceUrls
	 */
	public String getReferenceUrls() {
		return mCategoryRefUrls;
	}

	/**
	 * @param referenceUrls
	 *            the referenceUrls to set
	 */
	public void setReferenceUrls(String referenceUrls) {
		this.mCategoryRefUrls = referenceUrls;
	}

	/**
	 * @return the isArchived
	 */
	public boolean isIsArchived() {
		return mCategoryIsArchived;
	}

	/**
	 * @param isArchived
	 *            the isArchived to set
	 */
	public void setIsArchived(boolean isArchived) {
		this.mCategoryIsArchived = isArchived;
	}

}
