package app.com.qproject.framework.Database.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

/**
 * The user's family members stored on the device. A member inserted again under the same id
 * replaces the stored one.
 */
@Dao
public interface FamilyMemberDao {

    /**
     * @return the members in the order they were stored, as an ArrayList
     */
    @Query("SELECT * FROM family_member")
    List<MyFamilyListResponseBean> getAllFamilyMembers();

    /**
     * REPLACE drops the stored row with the same familyMemberId and inserts this one, so a changed
     * member overwrites the old copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyFamilyListResponseBean member);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyFamilyListResponseBean> members);

    /**
     * Matches rows by familyMemberId; a member that is not stored yet is not inserted.
     */
    @Update
    void update(MyFamilyListResponseBean member);

    @Delete
    void delete(MyFamilyListResponseBean member);

    @Query("DELETE FROM family_member")
    void deleteall();
}
