package app.dao;

/**
 * Data access for entity_result; ExamResultDaoImpl holds the adapters and ExamRepository runs them.
 */
public interface ExamResultDao {
}
